/*
 * Collects the prescription detail screen's streams from the activity's view model, its preference
 * store and a pharmacy view model, and passes each value to a handler or collector bound to the
 * activity. Each load method collects until it is cancelled. Its WithLifecycle partner runs it
 * inside repeatOnLifecycle(STARTED), which cancels collection below STARTED and calls the load
 * method again on return, so a new handler is built each time. repeatOnLifecycle itself suspends
 * until the lifecycle is destroyed.
 */
package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.common.network.NetworkResult
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity

class ActivityLoadCoroutine(
    private val activity: PrescriptionDetailActivity
) {

    suspend fun loadPreferenceFlow() {
        // The integer passed to the handler is different for each source in this class (0 to 3).
        // The cast means this flow must emit DialogState or null; any other value throws and ends
        // collection.
        val handler = PrescriptionEventHandler(activity, 0)
        activity.preferenceStore
            .requestEvents
            .source
            .collect { handler.emit(it as DialogState?) }
    }

    suspend fun loadPrescriptionScreenStateFlow() {
        val handler = PrescriptionDetailHandler(activity)
        // The detail load's state (rxDetailFlow, posted by FetchRxDetailTask) in the DialogState
        // form the handler takes: loading, the detail, or the error message.
        activity.viewModel()
            .rxDetailFlow
            .collect { result ->
                handler.emit(
                    when (result) {
                        is NetworkResult.Loading -> LoadingEvent()
                        is NetworkResult.Success -> AddressSuccessEvent(result.data)
                        is NetworkResult.Error -> AddressErrorEvent(result.message)
                        // A null flow value reaches the handler as a null event instead of being
                        // dropped.
                        null -> null
                    }
                )
            }
    }

    // Collects the screen state while the activity is at least STARTED
    suspend fun loadPrescriptionScreenStateWithLifecycle() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { loadPrescriptionScreenStateFlow() }
    }

    /**
     * Here the handler is the collector itself, so values reach it without a cast.
     */
    suspend fun loadPrescriptionRepositoryStateFlowTail() {
        // The active/inactive update's states (PrescriptionDetailViewModel.updatePrescriptionStatus).
        activity.viewModel()
            .events
            .flow
            .collect(PrescriptionEventHandler(activity, 1))
    }

    suspend fun loadPrescriptionRepositoryStateFlowWithLifecycle() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { loadPrescriptionRepositoryStateFlowTail() }
    }

    suspend fun loadPreferenceFlowWithLifecycle() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { loadPreferenceFlow() }
    }

    suspend fun loadPreferencesStateFlow() {
        activity.preferenceStore
            .changeEvents
            .flow
            .collect(PrescriptionEventHandler(activity, 2))
    }

    suspend fun loadPreferencesStateFlowWithLifecycle() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { loadPreferencesStateFlow() }
    }

    suspend fun loadPrescriptionCartStateFlow() {
        activity.viewModel()
            .cartEvents
            .flow
            .collect(PrescriptionCartCollector(activity))
    }

    suspend fun loadPrescriptionCartStateFlowWithLifecycle() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { loadPrescriptionCartStateFlow() }
    }

    /**
     * Unlike the other sources, this one has no repeatOnLifecycle wrapper here, so it collects
     * until the calling coroutine is cancelled. The cast throws unless the lazy value is a
     * LocationViewModel.
     */
    suspend fun loadPharmacyViewModel() {
        (activity.pharmacyViewModelLazy.value as LocationViewModel).events.collect(PrescriptionEventHandler(activity, 3))
    }
}
