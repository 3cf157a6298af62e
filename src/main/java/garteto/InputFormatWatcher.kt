package garteto

import android.text.Editable
import android.text.TextWatcher
import com.ixrilix.common.component.IxriLixTextInputEditText

/**
 * Watches the text of an IxriLixTextInputEditText. Mode 0: a change clears the field's error, so a
 * form's error goes once the member types. Mode 1 (phone numbers): ten digits are shown as
 * "(xxx) xxx-xxxx"; fewer are left as typed digits.
 */
class InputFormatWatcher(private val field: IxriLixTextInputEditText, private val mode: Int) : TextWatcher {

    // True while this watcher rewrites the text, so its own change is not handled again.
    private var rewriting = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (rewriting) return
        if (mode == 1) {
            val digits = s.filter { it.isDigit() }.toString()
            val shown = if (digits.length == 10) CommonUtils.formatPhoneNumber(digits) else digits
            if (shown != s.toString()) {
                rewriting = true
                // The number field's digits filter would strip the brackets, space and dash.
                val filters = s.filters
                s.filters = arrayOf()
                s.replace(0, s.length, shown)
                s.filters = filters
                rewriting = false
            }
        } else {
            field.clearError()
        }
    }
}
