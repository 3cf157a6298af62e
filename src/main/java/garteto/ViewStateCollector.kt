package garteto

import androidx.lifecycle.MutableLiveData
import com.ixrilix.modules.usersettings.models.network.MembersICanViewResponseModel
import com.ixrilix.modules.usersettings.models.network.NewViewAccessResponseModel
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope

/**
 * Two of UserSettingsActivity.loadSettings' loads on the dependent view model, by kind, for the
 * signed-in member (the session's master person id): 1 the members the user may view, posted to
 * memberFlag and kept in AppContext.membersICanView for the request-access screen; 2 the view
 * access requests waiting for the user's answer, posted to consumerFlag. A failed request or a
 * reply that does not parse posts the status text to payerFlag. The second argument is the
 * continuation the caller passes (unused).
 */
class ViewStateCollector(
    private val viewModel: DependentViewModel,
    continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val api = (viewModel.profileRepo as PreferencesImpl).userSettingsApi
        val masterPersonId = DrugPriceUtils.getMasterPersonId((viewModel.userSession as UserAccountStore).loggedInUser)
        val response = if (kind == 1) api.membersICanView(masterPersonId) else api.newViewAccessRequests(masterPersonId)
        val list: List<Any?>? = if (response != null && response.status.isSuccess()) {
            runCatching {
                if (kind == 1) response.body<List<MembersICanViewResponseModel>>()
                else response.body<List<NewViewAccessResponseModel>>()
            }.getOrNull()
        } else null
        if (list == null) {
            (viewModel.payerFlag.value as MutableLiveData<Any?>).postValue(response?.status?.description)
        } else if (kind == 1) {
            AppContext.membersICanView = ArrayList(list)
            (viewModel.memberFlag.value as MutableLiveData<Any?>).postValue(list)
        } else {
            (viewModel.consumerFlag.value as MutableLiveData<Any?>).postValue(list)
        }
        return Unit
    }
}
