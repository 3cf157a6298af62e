package garteto

import com.ixrilix.common.network.NetworkResult
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the detail of the view model's Rx number (with its drug name) and posts the outcome to
 * rxDetailState: the detail on success, the status's error message otherwise.
 */
class FetchRxDetailTask(
    private val viewModel: PrescriptionDetailViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rxNumber = viewModel.rxNumber ?: return
        val result = viewModel.repository.getPrescriptionDetail(rxNumber, viewModel.drugName)
        val response = result.response
        viewModel.rxDetailState.value = if (result.isSuccess && response is PrescriptionDetailResponse) {
            NetworkResult.Success(response.data)
        } else {
            NetworkResult.Error(response?.status2.toErrorMessage(viewModel.getApplication<android.app.Application>()))
        }
    }
}
