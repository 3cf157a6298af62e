/*
 * When focus arrives, it marks the edit text selected, applies the focus stroke and announces
 * accessibility focus. When focus leaves, it clears selection and announces that focus was
 * cleared. In both cases it then hides the soft keyboard if an activity was supplied.
 */
package garteto

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import com.ixrilix.common.component.IxriLixTextInputEditText

class FocusKeyboardListener(
    val editText: IxriLixTextInputEditText,
    val context: Activity?,
) : OnFocusChangeListener {
    override fun onFocusChange(
        view: View?,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            editText.apply {
                isSelected = true
                applyFocusStroke()
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
        } else {
            editText.apply {
                isSelected = false
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
            }
        }

        // The keyboard is hidden on both gaining and losing focus, and a null activity skips this
        // step.
        context?.let { activity ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                hideSoftInputFromWindow(
                    (activity.currentFocus ?: View(activity)).windowToken,
                    0,
                )
            }
        }
    }
}
