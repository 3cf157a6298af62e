package garteto

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The prior authorization list's view model (PriorAuthFragment; Koin builds it with the
 * prescription repository, ViewModelFactory). accountStore keeps the member's prior authorization
 * search, which the list collects while it is resumed (PrescriptionListCoroutine): loadPriorAuths
 * (run when the view model is made, and again by the list's sync task) posts loading, then the
 * PriorAuthResponseModel as a success or the failed status as an error.
 */
class PriorAuthViewModel2(
    application: Application,
    val repository: PrescriptionRepository
) : ViewModelBase(application) {

    /** The latest state of the prior authorization search; null before the first load. */
    class Store {
        val state: MutableStateFlow<DialogState?> = MutableStateFlow(null)
    }

    val accountStore = Store()

    init {
        // The list only collects the state, so the first search starts with the view model.
        viewModelScope.launch { loadPriorAuths() }
    }

    /** Default loads the prior authorizations again (the details screen, once a drug is added to the cart). */
    fun onEvent(event: PriorAuthEvent) {
        when (event) {
            PriorAuthEvent.Default -> viewModelScope.launch { loadPriorAuths() }
        }
    }

    /**
     * Asks the drug price client for the member's prior authorizations (the search path of the
     * request builders); a dependent's search adds the dependent's account codes.
     */
    /** Runs the search again (the dashboard card, after a prior authorization was requested). */
    fun refresh() {
        viewModelScope.launch { loadPriorAuths() }
    }

    suspend fun loadPriorAuths() {
        val state = accountStore.state
        state.value = LoadingEvent()
        val prescriptions = repository as PrescriptionRepositoryImpl
        val result = prescriptions.api.sendRequest("api/drug/priorauth/search", prescriptions.userRepository.isDependentMode())
        state.value = if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
    }
}
