package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity

/**
 * caseIndex 0 collects request events directly. Any other value reruns that collection each time
 * the activity reaches STARTED. The activity launches it as the coroutine block (its Java form
 * passes the continuation slot, null, before the case).
 */
class DrugManageCoroutine(val activity: MCDrugManageActivity, val caseIndex: Int) : suspend (CoroutineScope) -> Unit {
    constructor(activity: MCDrugManageActivity, continuation: Continuation<*>?, caseIndex: Int) : this(activity, caseIndex)

    override suspend fun invoke(scope: CoroutineScope) = run()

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
