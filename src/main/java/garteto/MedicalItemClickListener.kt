package garteto

import android.view.View

/**
 * A click on a row of MedicalInfoAdapter: kind 0 is the whole row and goes to the adapter's click
 * handler, any other kind is the action button and goes to its item action (which removes the
 * item at position). Both get the item and its position.
 */
class MedicalItemClickListener(
    val adapter: MedicalInfoAdapter,
    val item: Any?,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> adapter.clickHandler.invoke(item, position)
            else -> adapter.callbacks.invoke(item, position)
        }
    }
}
