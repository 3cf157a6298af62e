package garteto

/** A screen that shows its success dialog once a save has gone through. */
interface SuccessDialogListener {
    fun showSuccessDialog()
}
