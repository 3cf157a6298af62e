@file:JvmName("InteractionDrugSelection")

package garteto

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.api.DrugInfoData
import com.ixrilix.modules.drugsearch.api.DrugInteractionItem
import kotlinx.coroutines.launch

/*
 * The drug interaction checker's list of selected drugs holds Prescription2 rows; a drug picked
 * from the drug search (or the medicine chest's request model) is turned into one here, and a drug
 * already in the list is not added twice.
 */

/** A prescription row for the searched drug: its name, strength, form, gcn and NDC; the rest stays empty. */
fun DrugRequestModel.toPrescription(): Prescription2 = Prescription2(
    null, null, null, ndcCode, null, null, name, null,
    quantity, null, form, null, null, null, daysSupply, null, null, null,
    null, null, null, false, null, null,
    null, null, null, null, gcn?.toLongOrNull(), name,
    brandGenericFlag, strength, false, null, null, null,
    null, null, null, null, null, null,
    null, null, null, null, null,
    false, null, false, false, false, false
)

/** The same drug: equal gcn when both rows have one, else the same name (any case) and strength. */
fun Prescription2?.isSameDrug(other: Prescription2?): Boolean {
    if (this == null || other == null) return false
    if (gcn != null && other.gcn != null) return gcn == other.gcn
    return drugName.equals(other.drugName, ignoreCase = true) && strength == other.strength
}

/** The interaction check's entry for a selected drug: its name, gcn and NDC. */
fun Prescription2.toInteractionItem(): DrugInteractionItem = DrugInteractionItem(
    name = drugName, gcn = gcn?.toString(), dispensedMedName = dispensedMedName ?: drugName, ndcCode = dispensedNdc?.toLongOrNull()
)

/**
 * The interaction check of the screen's view model, shown by DrugInteractionStateHandler while the
 * screen's view lives: the checked drugs' NDCs by gcn, then the interactions between them.
 */
fun DrugInteractionInfoFragment.observeInteractionCheck() {
    val model = (viewModel as Lazy<*>).value as DrugPriceViewModel
    viewLifecycleOwner.lifecycleScope.launch { model.drugInfoEvents.flow.collect(DrugInteractionStateHandler(this@observeInteractionCheck, null)) }
    viewLifecycleOwner.lifecycleScope.launch { model.interactionEvents.flow.collect(DrugInteractionStateHandler(this@observeInteractionCheck)) }
}

/** Compare: checks the checked drugs for interactions, starting with their NDCs. */
fun DrugInteractionInfoFragment.checkInteractions() {
    val model = (viewModel as Lazy<*>).value as DrugPriceViewModel
    val data = DrugInfoData(DrugInteractionInfoFragment.getCheckedDrugs().map { (it as Prescription2).toInteractionItem() })
    drugInfoData = data
    model.viewModelScope.launch { model.getDrugInfo(data) }
}
