package garteto

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.deleteaccount.ui.activities.DeleteAccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * mode 0 collects the UI effects directly; any other mode wraps that collection in the lifecycle
 * helper. The activity launches it as the coroutine block (its Java form passes the continuation
 * slot, null, before the mode).
 */
class DeleteAccountFlow(
    private val mode: Int,
    private val activity: DeleteAccountActivity,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: DeleteAccountActivity, completion: Continuation<*>?, mode: Int) : this(mode, activity)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        when (mode) {
            0 -> collectEffects()
            else -> collectWhileStarted()
        }
    }

    private suspend fun collectEffects() {
        (activity.viewBinding as Lazy<DeleteAccountViewModel>).value.uiEffects.flow.collect(ActivityFlowCollector(8, activity))
    }

    private suspend fun collectWhileStarted() {
        // Re-enters with mode 0, so collecting the effects is tied to the STARTED state.
        activity.repeatOnLifecycle(LifecycleState.STARTED) { DeleteAccountFlow(0, activity)() }
    }
}
