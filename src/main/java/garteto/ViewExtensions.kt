package garteto

import android.view.View

/**
 * Visibility helpers of the app's screens: a flag shown as View.VISIBLE, otherwise View.GONE.
 */
object ViewExtensions {

    @JvmStatic
    fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}

fun Boolean.toVisibility(): Int = ViewExtensions.toVisibility(this)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
