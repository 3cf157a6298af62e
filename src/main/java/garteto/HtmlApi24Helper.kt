package garteto

import android.text.Html
import android.text.Spanned

/**
 * Html.fromHtml with the flags argument of API 24 and later, in legacy mode.
 */
object HtmlApi24Helper {
    @JvmStatic
    fun fromHtml(string: String): Spanned {
        return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
    }
}
