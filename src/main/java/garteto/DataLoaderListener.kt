package garteto

import android.content.DialogInterface

/**
 * Positive button of the pharmacy locator's no-results alert (kind 0): closes the alert and leaves
 * the empty-results message on the screen, as a search without the alert does.
 */
class DataLoaderListener(val kind: Int, private val fragment: PharmacyLocatorFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        fragment.showEmptyMessage()
    }
}
