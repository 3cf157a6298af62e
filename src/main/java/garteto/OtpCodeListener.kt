package garteto

/** Told the new text of an IxriLixTextInputEditText each time it changes. */
fun interface OtpCodeListener {
    fun onTextChanged(text: String)
}
