package garteto

/**
 * Extra names and values the medicine chest calendar's add button passes to MedicineChestActivity.
 */
object BundleConstants {
    // value chosen here: not given in the tree
    const val medicineChestDrugList = "medicine_chest_drug_list"

    // extra name chosen here: not given in the tree
    const val drugList = "drug_list"
}
