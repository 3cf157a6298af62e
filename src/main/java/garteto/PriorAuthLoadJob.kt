/*
 * Runs one prior-auth step chosen by mode. Mode 0 sends a Default event, and mode 1 forwards each
 * cart request event to onPriceEvent. Any other mode repeats a mode-1 job while the activity is at
 * least STARTED.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.priorauth.views.activities.PriorAuthDetailsActivity

internal class PriorAuthLoadJob(
    private val activity: PriorAuthDetailsActivity,
    private val mode: Int  // selects which step runs
) {
    suspend fun run() {
        if (mode == 0) {
            activity.viewModel.onEvent(PriorAuthEvent.Default)
        } else if (mode == 1) {
            // Collects until cancelled; never returns normally
            activity.cartManager.requestEventsFlow.collect { event ->
                activity.onPriceEvent(event)
            }
        } else {
            // The mode-1 collection is cancelled when the activity drops below STARTED and
            // relaunched when it returns.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PriorAuthLoadJob(activity, 1).run()
            }
        }
    }
}
