@file:JvmName("InteractionDrugSelection")

package garteto

import com.ixrilix.modules.dpc.api.DrugRequestModel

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
