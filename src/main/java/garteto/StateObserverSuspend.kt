package garteto

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle

// Mode 0 collects the view model's request events; any other mode runs that collection while the fragment is started.
class StateObserverSuspend(private val state: DrugInteractionInfoFragment, private val mode: Int) {
    suspend fun invoke(scope: TaskScope) {
        if (mode == 0) {
            (state.viewModel as DrugPriceViewModel).requestEvents.source.collect(ScreenEventCollector(12, state))
            // Reached only when collecting returns; an ended event stream is treated as an error,
            // not normal completion.
            throw IllegalStateCrashException(5)
        } else {
            state.repeatOnLifecycle(LifecycleState.STARTED) { StateObserverSuspend(state, 0).invoke(this) }
        }
    }
}
