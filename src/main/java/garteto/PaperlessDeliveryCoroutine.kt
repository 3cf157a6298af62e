/*
 * Runs the activity's collection jobs, with index choosing one: 0 collects the view model's
 * uiState and 2 its uiEvents, each into a PaperlessDeliveryResultHandler. Index 1 and any other
 * index rerun 0 and 2 inside repeatOnLifecycle, which cancels the collection when the activity
 * drops below STARTED and starts it again when the activity returns.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.paperlessdeliverysettings.view.PaperlessDeliveryActivity

class PaperlessDeliveryCoroutine(val activity: PaperlessDeliveryActivity, val index: Int) {
    suspend fun invokeSuspend() {
        when (index) {
            0 -> {
                val flow = activity.viewModel.uiState
                flow.collect(PaperlessDeliveryResultHandler(activity, 0))
            }
            1 -> {
                // Collects the view model state only while the activity is at least started
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) { PaperlessDeliveryCoroutine(activity, 0).invokeSuspend() }
            }
            2 -> {
                val flow = activity.viewModel.uiEvents
                flow.collect(PaperlessDeliveryResultHandler(activity, 1))
            }
            else -> {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) { PaperlessDeliveryCoroutine(activity, 2).invokeSuspend() }
            }
        }
    }
}
