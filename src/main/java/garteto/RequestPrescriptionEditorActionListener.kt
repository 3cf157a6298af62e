package garteto

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The keyboard's next action on the request-a-prescription form's fields that end a row: kind 0
 * the first name moves on to the last name, kind 1 the city to the state, kind 2 the zip to the
 * phone. Other actions keep the keyboard's default handling.
 */
class RequestPrescriptionEditorActionListener(
    private val activity: RequestPrescriptionScreen,
    private val kind: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_NEXT) {
            return false
        }
        val binding = activity.rootBinding as PrescriptionFormBinding
        val next = when (kind) {
            0 -> binding.lastName
            1 -> binding.state
            else -> binding.phone
        }
        next.editText.requestFocus()
        return true
    }
}
