package garteto

import android.view.View

/**
 * Compares a field's text with a string resource, read through the field's own context.
 */
object ResourceMatcher {

    @JvmStatic
    fun matches(view: View, resId: Int, value: String?): Boolean {
        return view.context.resources.getString(resId) == value
    }
}
