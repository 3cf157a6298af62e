package garteto

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.claimhistory.models.ClaimHistoryRequestData
import com.ixrilix.modules.claimhistory.models.ClaimHistoryResponseData
import com.ixrilix.modules.claimhistory.models.ClaimInformation
import kotlinx.coroutines.launch

/**
 * View model of the claims history list: posts the claim history request through the drug price
 * client and reports Submitted, then SubmitSuccess with the claims or SubmitFailed.
 */
class ClaimHistoryOwner(
    app: Application,
    val settings: StateHolder2,
    val repository: PrescriptionRepository
) : ViewModelBase(app) {

    private val commonLiveData = MutableLiveData<Any>()

    fun observeCommonLiveData(): LiveData<Any> = commonLiveData

    /** A null request (none built yet) sends nothing. */
    fun getFilteredClaims(request: ClaimHistoryRequestData?) {
        if (request == null) return
        commonLiveData.value = Submitted
        viewModelScope.launch {
            val result = (repository as PrescriptionRepositoryImpl).api.fetchClaimHistory(request)
            val response = result.response
            if (result.isSuccess && response is ClaimHistoryResponseData) {
                val claims: MutableList<ClaimInformation?> =
                    response.data?.claimInformations?.toMutableList() ?: mutableListOf()
                commonLiveData.value = SubmitSuccess(claims)
            } else {
                commonLiveData.value = SubmitFailed(R.string.default_error_message)
            }
        }
    }
}
