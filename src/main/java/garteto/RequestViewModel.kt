package garteto

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.usersettings.models.network.RequestViewAccessRequestModel
import com.ixrilix.modules.usersettings.models.network.SearchByUserNameAndMemberLookUpResponseModel
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import kotlinx.coroutines.launch

/**
 * The request-view-access view model (RequestAccessActivity; UserSettingsActivity observes its
 * sent state). repository is the theme settings the date picker is coloured from. lookupMember
 * posts the member the typed demographics find to dateState (RequestAccessCallback 0);
 * submitRequest sends the request for that member and posts "SUCCESS", or null when it failed, to
 * sentState (RequestAccessCallback 1).
 */
class RequestViewModel(
    application: Application,
    @JvmField val repository: StateHolder2,
    val accessApi: UserSettingsAccessApi
) : ViewModelBase(application) {
    @JvmField val dateState: Lazy<MutableLiveData<SearchByUserNameAndMemberLookUpResponseModel?>> = lazy { MutableLiveData() }
    @JvmField val sentState: Lazy<MutableLiveData<String?>> = lazy { MutableLiveData() }

    suspend fun lookupMember(firstName: String?, lastName: String?, dateOfBirth: String?, memberNumber: String?) {
        val response = accessApi.memberLookupByDemographic(firstName, lastName, dateOfBirth, memberNumber)
        // A failed request or a reply that does not parse posts null.
        val member = if (response != null && response.status.isSuccess()) {
            runCatching { response.body<SearchByUserNameAndMemberLookUpResponseModel>() }.getOrNull()
        } else null
        dateState.value.postValue(member)
    }

    /** The requestee is the member found, the requestor the signed-in user. */
    fun submitRequest(requestId: String?, currentUserId: String?) {
        val request = RequestViewAccessRequestModel(requesterGuid = requestId, acceptorGuid = currentUserId)
        viewModelScope.launch {
            val response = accessApi.requestViewAccess(request)
            sentState.value.postValue(if (response != null && response.status.isSuccess()) "SUCCESS" else null)
        }
    }
}
