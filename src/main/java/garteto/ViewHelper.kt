/*
 * Gathers small Android view utilities: coloring dialog buttons, hiding the keyboard, tinting a
 * progress bar, and building a dimmed full-size overlay with a centered spinner and label. Both
 * suspend functions do their view work inside withContext(Dispatchers.Main), so callers can use
 * them from any dispatcher. createProgressLayout returns the overlay without adding it to any
 * parent.
 */
package garteto

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog as AlertDialogWrapper
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ViewHelper {

    /**
     * Returns number when it is non-null, otherwise value; the choice is made on the main thread,
     * and the function resumes only after that block finishes.
     */
    suspend fun awaitResult(value: Any?, number: Int?): Any? {
        var result: Any? = null
        withContext(Dispatchers.Main) {
            result = number ?: value
        }
        return result
    }

    /**
     * Each button is fetched null-safely, because getButton yields null for a button the dialog
     * lacks.
     */
    fun AlertDialogWrapper.setTextColors(color: Int) {
        this.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)
        this.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color)
        this.getButton(DialogInterface.BUTTON_NEUTRAL)?.setTextColor(color)
    }

    fun Activity.hideKeyboard(view: View) {
        val imm = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view only supplies its window token, and flag 0 requests no special hide conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun setProgressColor(progressBar: ProgressBar?, progressColor: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading '#', and the catch then leaves the bar's tint unchanged.
        try {
            // API 29 (Q) and later use BlendModeColorFilter with SRC_ATOP, while older versions
            // use the PorterDuff overload with MULTIPLY, so the tint can look different on the two
            // paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                progressBar?.indeterminateDrawable?.colorFilter =
                    BlendModeColorFilter(Color.parseColor(progressColor), BlendMode.SRC_ATOP)
            } else {
                progressBar?.indeterminateDrawable?.setColorFilter(
                    Color.parseColor(progressColor), PorterDuff.Mode.MULTIPLY
                )
            }
        } catch (e: Exception) {
        }
    }

    suspend fun createProgressLayout(
        activity: Activity,
        label: String,
        flag: Boolean,
        progressColor: String,
        parent: ViewGroup,
        enabled: Boolean,
        textColor: Int?,
        color: String
    ): RelativeLayout {
        val t = RelativeLayout(activity)
        withContext(Dispatchers.Main) {
            // Set the layout parameters
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            t.layoutParams = params

            t.minimumWidth = 100
            t.minimumHeight = 100
            // Set the background color with opacity
            t.setBackgroundColor(Color.argb(128, 0, 0, 0))

            // Create a ProgressBar
            val progressBar = ProgressBar(activity)

            // Set the layout parameters for the ProgressBar
            val progressParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The same params object is passed to addView below, so the centering rules set here
            // are the ones the layout uses.
            progressBar.layoutParams = progressParams.apply {
                // Center the ProgressBar
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            textColor?.let {
                setProgressColor(progressBar, progressColor)
            }
            // Add ProgressBar to the RelativeLayout
            t.addView(progressBar, progressParams)

            // Add the label to the center of the RelativeLayout
            val textView = TextView(activity)
            textView.text = label
            textView.setTextColor(Color.WHITE)

            textColor?.let {
                // A given textColor replaces the white default set just above.
                textView.invalidate()
                textView.setTextColor(it)
            }
            val textParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // CENTER_IN_PARENT places the label at the same center as the spinner, so the two
            // overlap rather than stack.
            textParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            t.addView(textView, textParams)
        }
        Log.d("HideProgressBarTag", "Progress bar created  $t")
        return t

    }
}
