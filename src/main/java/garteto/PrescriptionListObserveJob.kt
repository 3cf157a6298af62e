package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The prescription list's observers, which PrescriptionListFragment.loadData launches in the view
 * lifecycle scope. Each collects while the view is at least STARTED: kind 1 the dashboard view
 * model's prescriptions state (a loaded list is filtered again, an error hides the list), kind 3
 * its sync signal (DONE sets the filter button idle, as the sync job's completion does), and
 * kind 5 the filter view model's results (the filtered list is shown).
 */
class PrescriptionListObserveJob(
    private val fragment: PrescriptionListFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            when (kind) {
                1 -> fragment.getRxViewModel().alertChannel.collect { state ->
                    when (state) {
                        is AddressSuccessEvent -> fragment.getFilters().refresh()
                        is AddressErrorEvent -> fragment.hideList()
                        else -> Unit
                    }
                }
                3 -> fragment.getRxViewModel().refreshChannel.collect { event ->
                    if (event == SyncEvent.DONE) {
                        fragment.binding.filterBar.filterButton.showIdle(true)
                    }
                }
                else -> fragment.getFilters().resultsFlow.collect { prescriptions ->
                    fragment.onPrescriptionsLoaded(prescriptions as List<*>?)
                }
            }
        }
    }
}
