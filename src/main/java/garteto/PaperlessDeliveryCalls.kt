package garteto

import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.paperlessdeliverysettings.model.PaperlessOptionResponseModel
import kotlinx.coroutines.launch

/**
 * The paperless delivery screen's requests, run for AppViewModel2 on its repository's account
 * client. The option's state goes to uiEvents (load) and uiState (save) as the screen's collectors
 * read them; the loaded model is kept in errorState.
 */
object PaperlessDeliveryCalls {

    private fun accountApi(viewModel: AppViewModel2): AccountApiClient =
        (viewModel.repository as PatientRepository).mapper

    /** Starts load in the view model's scope. */
    @JvmStatic
    fun launchLoad(viewModel: AppViewModel2) {
        viewModel.viewModelScope.launch { load(viewModel) }
    }

    /** Starts save in the view model's scope. */
    @JvmStatic
    fun launchSave(viewModel: AppViewModel2) {
        viewModel.viewModelScope.launch { save(viewModel) }
    }

    /** Loads the member's paperless option; enabledLiveData and enabledState follow its "Y". */
    @JvmStatic
    suspend fun load(viewModel: AppViewModel2) {
        viewModel.eventFlow.emit(Failure())
        val result = accountApi(viewModel).getPaperlessOptions()
        if (result.isSuccess) {
            val model = result.response as PaperlessOptionResponseModel
            viewModel.errorState.value = model
            val enrolled = model.data?.paperlessDeliveryYN == "Y"
            viewModel.enabledLiveData.postValue(enrolled)
            viewModel.enabledState.postValue(enrolled)
            viewModel.eventFlow.emit(AddressSuccessEvent(model))
        } else {
            viewModel.eventFlow.emit(AddressErrorEvent(result.response))
        }
    }

    /**
     * Saves the switch's state (enabledLiveData) as the member's paperless option; the screen's
     * uiState collector (PaperlessDeliveryResultHandler) loads it again on success.
     */
    @JvmStatic
    suspend fun save(viewModel: AppViewModel2) {
        viewModel.loadingState.value = Failure()
        val optIn = if (viewModel.enabledLiveData.value == true) "Y" else "N"
        val result = accountApi(viewModel).updatePaperlessOption(optIn)
        viewModel.loadingState.value =
            if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
        // The screen waits for this code to hide its progress; the reply's model is not a BaseResponse.
        ApiResponseHandler.postResponse(ResponseCode.PAPERLESS_DELIVERY_SETTING, null)
    }
}
