package garteto

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ixrilix.common.network.NetworkResult
import com.ixrilix.modules.dpc.api.DrugImageResponse
import com.ixrilix.modules.prescriptions.models.network.ActiveInActiveRxRequest
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * View model of PrescriptionDetailActivity. The activity fills the prescription's fields in; the
 * rx detail fetch (FetchRxDetailTask) posts loading, success or error to [rxDetailState].
 */
class PrescriptionDetailViewModel(application: Application, val repository: DrugPriceFetcher) : ViewModelBase(application) {

    /** Whether the prescription is a PDR one: its refill call goes to the pharmacy's phone. */
    var isPdr: Boolean = false

    var rxNumber: String? = null

    var drugName: String? = null

    /** The drug image urls the detail list shows. */
    var prescriptionDrugs: List<String?>? = null

    var patientName: String? = null

    /** Null when the prescription carries no price; the screen then shows the unavailable text. */
    var defaultPrice: Double? = null

    /** The rx detail fetch: null before a fetch, then loading, success with the detail, or error. */
    val rxDetailState: MutableStateFlow<NetworkResult<PrescriptionDetailResponse.PrescriptionDetail>?> = MutableStateFlow(null)

    val rxDetailFlow: StateFlow<NetworkResult<PrescriptionDetailResponse.PrescriptionDetail>?> = rxDetailState

    /** The drug images of the prescription; the screen swaps its loader for the images list. */
    val refillStatusLiveData = MutableLiveData<DrugImageResponse?>()

    /** Posted with the answer when the active/inactive update succeeds. */
    val successEvent = SingleEvent<ResponseResult>()

    /** Posted with the answer when the active/inactive update fails. */
    val errorEvent = SingleEvent<ResponseResult>()

    /**
     * The active/inactive update's states (the screen's status-update progress and result): the
     * success carries the rx id and its new active state.
     */
    val events = DialogStateEvents()

    /** The add-to-cart request's states (ApiCoroutine kind 12). */
    val cartEvents = DialogStateEvents()

    /**
     * Makes the prescription active when it is inactive, and inactive otherwise, through the
     * active/inactive Rx post (the fetcher adds the member's id), then posts the answer to
     * [successEvent] or [errorEvent]. [events] gets Failure while the post runs, then the rx id
     * with its new active state, or the failed answer.
     */
    suspend fun updatePrescriptionStatus(rxNumber: String?, ndc: String?, isInactive: Boolean, externalId: String?) {
        events.emit(Failure())
        val request = ActiveInActiveRxRequest(
            dispensedMedName = drugName,
            isActive = if (isInactive) 1 else 0,
            rxId = externalId?.toIntOrNull()
        )
        val result = repository.sendActiveInActiveRx(request)
        if (result.isSuccess) {
            events.emit(AddressSuccessEvent(Pair(externalId, isInactive)))
            successEvent.postValue(result)
        } else {
            events.emit(AddressErrorEvent(result))
            errorEvent.postValue(result)
        }
    }
}
