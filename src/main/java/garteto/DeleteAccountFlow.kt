package garteto

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.deleteaccount.ui.activities.DeleteAccountActivity

/**
 * mode 0 collects the UI effects directly; any other mode wraps that collection in the lifecycle
 * helper.
 */
class DeleteAccountFlow(
    private val mode: Int,
    private val activity: DeleteAccountActivity,
) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> collectEffects()
            else -> collectWhileStarted()
        }
    }

    private suspend fun collectEffects() {
        activity.viewModelLazy.value.uiEffects.flow.collect(ActivityFlowCollector(8, activity))
    }

    private suspend fun collectWhileStarted() {
        // Re-enters with mode 0, so collecting the effects is tied to the STARTED state.
        activity.repeatOnLifecycle(LifecycleState.STARTED) { DeleteAccountFlow(0, activity)() }
    }
}
