/*
 * Collects the filter view model's request events into a UiEffectHandler. Mode 0 collects
 * directly, and any other mode wraps that collection in repeatOnLifecycle so it runs only while
 * the activity is at least STARTED.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.dpcnew.ui.filter.DpcFilterActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class DpcFilterContinuation(
    private val param: DpcFilterActivity,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /** The launch form DpcFilterActivity uses: activity, no continuation, mode. */
    constructor(param: DpcFilterActivity, completion: Continuation<*>?, mode: Int) : this(param, mode)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                param.viewModel.requestEventsFlow.collect(UiEffectHandler(10, param))
            }
            else ->
                param.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A fresh mode-0 instance starts each time the activity reaches STARTED and is
                    // cancelled when the activity drops below it.
                    DpcFilterContinuation(param, 0).invoke()
                }
        }
    }

}
