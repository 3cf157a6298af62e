package garteto

import com.ixrilix.modules.medicinechest.model.MCDrugInfoData

/**
 * The medicine chest list filter (kind 14): true for the entries of the given drug id (the userDrugId the manage screen hands back), which
 * removeDrugFromList takes out of a list.
 */
class TextFilter(private val drugId: String, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = (item as? MCDrugInfoData)?.userDrugId?.toString() == drugId
}
