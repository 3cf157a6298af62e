/*
 * Runs benefit card coroutine work in one of two modes. Any non-zero mode hands a mode-0 copy of
 * itself to repeatOnLifecycle, so that copy runs each time the activity reaches STARTED and is
 * cancelled when it drops below. Mode 0 collects the view model's phoneFlow into a
 * UiEffectHandler.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.benefitcard.views.BenefitCardActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class BenefitCardStartupJob(private val activity: BenefitCardActivity, private val mode: Int) :
    suspend (CoroutineScope) -> Unit {

    /** The launch form BenefitCardActivity uses: activity, no continuation, mode. */
    constructor(activity: BenefitCardActivity, completion: Continuation<*>?, mode: Int) : this(activity, mode)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> collectEffects()
            else -> startEffects()
        }
    }

    private suspend fun collectEffects() {
        // collect suspends until phoneFlow completes or the enclosing repeatOnLifecycle block is
        // cancelled.
        activity.getViewModel().phoneFlow.collect(UiEffectHandler(2, activity))
    }

    private suspend fun startEffects() {
        // The inner job must get mode 0; passing a non-zero mode would nest another
        // repeatOnLifecycle call instead of collecting.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, BenefitCardStartupJob(activity, 0))
    }

}
