package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.login.views.activities.MFAActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Each caseIndex collects one flow with the matching MfaStateCollector index. Case 1 wraps case 0
 * in repeatOnLifecycle, and any index above 4 collects the reloaded user account.
 */
class MfaActivityCoroutine(val activity: MFAActivity, val caseIndex: Int) : suspend (CoroutineScope) -> Unit {

    /** The launch form MFAActivity uses: activity, no continuation, index. */
    constructor(activity: MFAActivity, completion: Continuation<*>?, caseIndex: Int) : this(activity, caseIndex)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (caseIndex) {
            0 -> {
                activity.viewModel.loginState.collect(MfaStateCollector(activity, 0))
            }
            1 -> {
                // Only the loginState collection is lifecycle-bound here. Cases 2 to 5 run until
                // their own coroutine is cancelled.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) { MfaActivityCoroutine(activity, 0).run() }
            }
            2 -> {
                activity.viewModel.mutableLoginState.collect(MfaStateCollector(activity, 1))
            }
            3 -> {
                activity.getStartupViewModel().userInfoState.collect(MfaStateCollector(activity, 2))
            }
            4 -> {
                activity.getStartupViewModel().configState.collect(MfaStateCollector(activity, 3))
            }
            else -> {
                activity.getStartupViewModel().userAccountState.collect(MfaStateCollector(activity, 4))
            }
        }
    }
}
