package garteto

import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import com.ixrilix.modules.dpc.api.DrugRequestModel

/**
 * The drug interaction picker's row listener (kind 8, DrugInfoPrescriptionFragment): a checked
 * prescription joins the fragment's selection, an unchecked one leaves it, and the rows are bound
 * again so the adapter applies its six-item limit to the other check boxes. From the medicine
 * chest (its from_screen) a tap picks the prescription's drug, which goes back to the chest
 * (request 1004) under the names the chest reads.
 */
internal class CompositeActionHandler(
    private val kind: Int,
    private val fromScreen: String?,
    private val fragment: DrugInfoPrescriptionFragment,
    private val requestFlag: Boolean?
) : PrescriptionCheckListener {
    override fun onCheckChanged(checkBox: CompoundButton, item: Prescription2) {
        if (fromScreen == "medicine_chest") {
            // The drug as the prescription detail's price request builds it, with its strength.
            val drug = DrugRequestModel().apply {
                gcn = item.gcn?.toString()
                ndcCode = item.dispensedNdc
                brandGenericFlag = item.brandGenericIndicator
                name = item.drugName
                strength = item.strength
                form = item.dosageForm
            }
            fragment.activity?.setResult(Activity.RESULT_OK, Intent().putExtra("mc_prescription_drug", drug)
                .putExtra("mc_prescription_drug_name", item.drugName).putExtra("activeRxState", item.activeRxState.toString()))
            fragment.activity?.finish()
            return
        }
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
