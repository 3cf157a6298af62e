package garteto

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

private suspend fun DrugAttributesFragment2.collectAttributeEvents() {
    // The second argument, 0 for attributes and 1 for price, tells the shared handler which source
    // sent the event.
    ((attributesViewModelLazy as Lazy<*>).value as DpcViewModel).submitFlow.collect(DrugEventHandler(this, 0))
}

private suspend fun DrugAttributesFragment2.collectAttributeEventsWhenStarted() {
    // Collection only runs while the lifecycle is in the STARTED state.
    repeatOnLifecycle(LifecycleState.STARTED) { collectAttributeEvents() }
}

private suspend fun DrugAttributesFragment2.collectPriceEvents() {
    getDrugPriceViewModel().requestEventsFlow.collect(DrugEventHandler(this, 1))
}

private suspend fun DrugAttributesFragment2.collectPriceEventsWhenStarted() {
    repeatOnLifecycle(LifecycleState.STARTED) { collectPriceEvents() }
}

/**
 * The launch form DrugAttributesFragment2 uses: the fragment, no continuation and the mode; 1 and 3
 * collect the attribute and the price events while the fragment is started, 0 and 2 collect them
 * directly.
 */
class JobStartContinuation(
    private val fragment: DrugAttributesFragment2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> fragment.collectAttributeEvents()
            1 -> fragment.collectAttributeEventsWhenStarted()
            2 -> fragment.collectPriceEvents()
            else -> fragment.collectPriceEventsWhenStarted()
        }
    }
}
