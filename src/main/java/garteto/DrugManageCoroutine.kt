package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity

/**
 * caseIndex 0 collects request events directly. Any other value reruns that collection each time
 * the activity reaches STARTED.
 */
class DrugManageCoroutine(val activity: MCDrugManageActivity, val caseIndex: Int) {
    suspend fun run() {
        when (caseIndex) {
            0 -> {
                with(activity.reminderViewModel.value as DrugPriceViewModel) {
                    requestEventsFlow.collect(IndexedFlowCollector(15, activity))
                }
            }
            else -> {
                // repeatOnLifecycle cancels the inner collection below STARTED and relaunches it
                // on return.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) { DrugManageCoroutine(activity, 0).run() }
            }
        }
    }
}
