package garteto

import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity

/**
 * Told the refreshed prescription list after the detail screen re-marked its Rx (kind 22): the
 * screen stores the list and refreshes the filter and the list. deletedRxIds and rxId are the
 * values the screen had when it asked.
 */
class PrescriptionRefreshCallback(
    val kind: Int,
    val activity: PrescriptionDetailActivity,
    val deletedRxIds: List<String>?,
    val rxId: String?,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        activity.refreshPrescriptions(p1 as List<Prescription2>)
    }
}
