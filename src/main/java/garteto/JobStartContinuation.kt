package garteto

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle

private suspend fun DrugAttributesFragment2.collectAttributeEvents() {
    // The second argument, 0 for attributes and 1 for price, tells the shared handler which source
    // sent the event.
    attributesViewModel.channel.delegate.execute(DrugEventHandler(this, 0))
}

private suspend fun DrugAttributesFragment2.collectAttributeEventsWhenStarted() {
    // Collection only runs while the lifecycle is in the STARTED state.
    repeatOnLifecycle(LifecycleState.STARTED) { collectAttributeEvents() }
}

private suspend fun DrugAttributesFragment2.collectPriceEvents() {
    priceViewModel.channel.delegate.execute(DrugEventHandler(this, 1))
}

private suspend fun DrugAttributesFragment2.collectPriceEventsWhenStarted() {
    repeatOnLifecycle(LifecycleState.STARTED) { collectPriceEvents() }
}
