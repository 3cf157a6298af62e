package garteto

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Mode 0 collects the view model's request events; any other mode runs that collection while the fragment is started.
// DrugInteractionAddDrugFragment.onStart launches mode 1 in its view's lifecycle scope.
class StateObserverSuspend(
    private val state: DrugInteractionAddDrugFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(state: DrugInteractionAddDrugFragment, mode: Int) : this(state, null, mode)

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) {
            ((state.viewModel as Lazy<*>).value as DrugPriceViewModel).requestEvents.source.collect(ScreenEventCollector(12, state))
            // Reached only when collecting returns; an ended event stream is treated as an error,
            // not normal completion.
            throw IllegalStateCrashException(5)
        } else {
            state.repeatOnLifecycle(LifecycleState.STARTED) { StateObserverSuspend(state, 0).invoke(this) }
        }
    }
}
