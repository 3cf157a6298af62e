package garteto

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). Case 9 of
 * ClickActionListener2 is the end-icon click of PasswordToggleDelegate, a renamed copy of the
 * Material text field's password toggle; no app class creates it. The app uses the real library.
 * Body unchanged.
 */
class ClickActionListener2LibraryCopies(val kind: Int, val target: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            9 -> {
                val delegate = target as PasswordToggleDelegate
                val editText: EditText? = delegate.editText
                if (editText != null) {
                    // Capture the cursor before swapping the transformation method, then put it
                    // back, so toggling visibility does not move the caret. selectionEnd is -1
                    // when there is no selection, so restoring is skipped.
                    val selectionEnd = editText.selectionEnd
                    val currentEditText: EditText? = delegate.editText
                    if (currentEditText != null && currentEditText.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText!!.transformationMethod = null
                    } else {
                        delegate.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText!!.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
        }
    }
}
