package garteto

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The full-size overlay DialogUtils.showProgress puts over a screen: a spinner with the message
 * under it, centred. It takes every touch, so the screen below can't be used while it shows.
 * progressId is given to the spinner (View.NO_ID for none); darkMode dims the screen, transparent
 * leaves it clear, otherwise it is lightly whitened.
 */
class ProgressOverlay(
    activity: Activity,
    message: String,
    progressId: Int,
    darkMode: Boolean,
    transparent: Boolean,
) : FrameLayout(activity) {

    init {
        isClickable = true
        isFocusable = true
        setBackgroundColor(
            when {
                transparent -> Color.TRANSPARENT
                darkMode -> Color.parseColor("#99000000")
                else -> Color.parseColor("#99FFFFFF")
            }
        )
        val column = LinearLayout(activity)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        val spinner = ProgressBar(activity)
        spinner.id = progressId
        spinner.isIndeterminate = true
        column.addView(spinner)
        if (message.isNotEmpty()) {
            val text = TextView(activity)
            text.text = message
            text.gravity = Gravity.CENTER
            text.setTextColor(if (darkMode) Color.WHITE else Color.DKGRAY)
            column.addView(text)
        }
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.VISIBLE
    }
}
