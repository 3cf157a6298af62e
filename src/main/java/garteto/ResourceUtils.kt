package garteto

import android.content.Context
import android.view.View

/** Resource string helpers of the screens. */
object ResourceUtils {

    /** True when [text] is exactly the string resource [resId], read through the view's context. */
    @JvmStatic
    fun matchesString(view: View, resId: Int, text: String?): Boolean =
        view.context.resources.getString(resId) == text

    @JvmStatic
    fun getString(context: Context, resId: Int): String = context.resources.getString(resId)
}
