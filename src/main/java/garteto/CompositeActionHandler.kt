package garteto

import android.widget.CompoundButton

/**
 * The drug interaction picker's row listener (kind 8, DrugInfoPrescriptionFragment): a checked
 * prescription joins the fragment's selection, an unchecked one leaves it, and the rows are bound
 * again so the adapter applies its six-item limit to the other check boxes.
 */
internal class CompositeActionHandler(
    private val kind: Int,
    private val fromScreen: String?,
    private val fragment: DrugInfoPrescriptionFragment,
    private val requestFlag: Boolean?
) : i3 {
    override fun onCheckChanged(checkBox: CompoundButton, item: Prescription2) {
        val selected = DrugInfoPrescriptionFragment.cachedItems
        if (checkBox.isChecked) {
            if (selected.none { (it as Prescription2).rxId == item.rxId }) {
                selected.add(item)
            }
        } else {
            selected.removeAll { (it as Prescription2).rxId == item.rxId }
        }
        fragment.adapter.notifyDataSetChanged()
    }
}
