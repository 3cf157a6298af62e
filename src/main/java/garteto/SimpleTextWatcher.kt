package garteto

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that hands each finished edit to onAfterTextChanged; the other callbacks do nothing. */
class SimpleTextWatcher(private val onAfterTextChanged: (Editable?) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onAfterTextChanged(s)
    }
}
