package garteto

import android.view.View

/**
 * True when text is the string resource resId in the view's resources (an exact match), as
 * MCFrequencyField compares a field's value with its placeholder and mode labels.
 */
fun matchesStringResource(view: View, resId: Int, text: String?): Boolean =
    view.context.resources.getString(resId) == text
