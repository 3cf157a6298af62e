package garteto

import androidx.lifecycle.MutableLiveData
import com.ixrilix.modules.usersettings.models.network.RevokeAccessRequestModel
import com.ixrilix.modules.usersettings.models.network.RevokeAccessResponseModel
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope

/**
 * A request run through a view model in a caller's scope (async): kind 4 verifies the registered
 * patient's basic info through the checkout validation view model with the caller's key; the reply
 * is a RegisteredPatientBasicInfoVerify. Kind 21 revokes a view access record
 * (UserSettingsActivity.revokeAccess, ViewMoreActivity.revokeAccess) through the user settings view
 * model's repository and posts the answer (RevokeAccessResponseModel) to its stateLazy.
 */
class ViewModelRequestTask private constructor(
    private val viewModel: Any?,
    private val request: Any?,
    private val verifyKey: String?,
    private val kind: Int
) : suspend (CoroutineScope) -> ResponseResult {

    constructor(viewModel: Sortable, verifyKey: String, kind: Int) : this(viewModel, null, verifyKey, kind)

    /** Kind 21: the revoke request, the record's id and the continuation the caller passes (unused). */
    internal constructor(viewModel: ApplicationViewModel, request: RevokeAccessRequestModel?, aorId: String?, continuation: Any?, kind: Int) :
        this(viewModel, request, aorId, kind)

    override suspend fun invoke(scope: CoroutineScope): ResponseResult =
        when (kind) {
            21 -> revokeAccess(viewModel as ApplicationViewModel, request as RevokeAccessRequestModel?, verifyKey)
            else -> (viewModel as Sortable).verifyRegisteredPatientInfo(verifyKey as String)
        }

    @Suppress("UNCHECKED_CAST")
    private suspend fun revokeAccess(viewModel: ApplicationViewModel, request: RevokeAccessRequestModel?, aorId: String?): ResponseResult {
        val api = (viewModel.repository as PreferencesImpl).userSettingsApi
        val response = api.revokeAccess(request, aorId)
        val success = response != null && response.status.isSuccess()
        // The answer (RevokeAccessResponseModel: the request id, or the messages), null when none came or it does not parse.
        val answer = response?.let { runCatching { it.body<RevokeAccessResponseModel>() }.getOrNull() }
        (viewModel.stateLazy.value as MutableLiveData<Any?>).postValue(answer)
        return ResponseResult(null, success, response, response?.status?.value)
    }
}
