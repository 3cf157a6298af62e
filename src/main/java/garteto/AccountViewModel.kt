package garteto

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.modules.pharmacylocator.model.GetMyPharmacyResponseModel
import com.ixrilix.modules.useraccount.models.response.Datum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * A simple [ViewModel] subclass.
 */
class AccountViewModel constructor(val application: Application, val session: AppConfig, val settings: PlaceholderMarker, val repository: PasswordChangeState) : ViewModel(), KoinComponent {

    private val accountApiClient: AccountApiClient by inject()
    private val drugPriceFetcher: DrugPriceFetcher by inject()
    private val userData: UserData by inject()

    /** The signed-in user's info as loadUserInfo last posted it: loading, the reply, or the failed reply's status. */
    val userInfoState = MutableStateFlow<DialogState?>(null)

    /**
     * Writes here reach myPharmacyResponse only through the init collector.
     */
    val _searchPharmacyResponse_entry = MutableStateFlow<GetMyPharmacyResponseModel?>(null)
    val searchPharmacyResponse = _searchPharmacyResponse_entry.asStateFlow()
    val myPharmacyResponse = MutableStateFlow<GetMyPharmacyResponseModel?>(null)

    init {
        val pharmacyLocator = (session as SettingsRepository).featureSuppression.pharmacyLocator
        // When pharmacyLocator is 1 there is no mirroring, so myPharmacyResponse must be set
        // directly.
        if (pharmacyLocator != 1) {
            viewModelScope.launch {
                // Runs until viewModelScope is cancelled when the ViewModel is cleared.
                searchPharmacyResponse.collect { response ->
                    myPharmacyResponse.value = response
                }
            }
        }
    }

    fun callPharmacy(context: Context) {
        val value = myPharmacyResponse.value
        var searchPharmacyResponse = value?.data?.searchPharmacyResponse
        // An empty pharmacy list counts as no result, so get(0) is never reached on an empty list.
        if (searchPharmacyResponse?.pharmacyInfo.isNullOrEmpty()) searchPharmacyResponse = null
        val phoneNumber = searchPharmacyResponse?.pharmacyInfo?.get(0)?.contact?.phone?.phoneNumber
        // The call event is logged only when a number exists; otherwise a toast is shown and
        // nothing is dialled.
        if (!phoneNumber.isNullOrEmpty()) {
            val impact = application as IxriLix
            val bundle = Bundle()
            bundle.putString("pharmacy_phone", phoneNumber)
            impact.logEvent(bundle, this, "mypharmacy_call_cta")
            CommonUtils.dialPhone(context, phoneNumber)
            return
        }
        CommonUtils.showToast(0, "No phone number")
    }

    fun showDirections(context: Context) {
        val impact = application as IxriLix
        // Logged before the lookup, so it fires even when no location is found; a null location is
        // passed through.
        impact.logEvent(null, this, "mypharmacy_directions_cta")
        val value = myPharmacyResponse.value
        var searchPharmacyResponse = value?.data?.searchPharmacyResponse
        if (searchPharmacyResponse?.pharmacyInfo.isNullOrEmpty()) searchPharmacyResponse = null
        val location = searchPharmacyResponse?.pharmacyInfo?.get(0)?.geoLocation
        CommonUtils.openMapsNavigation(location, context)
    }

    /** The dashboard card's load: the member's pharmacy (fetchMemberIdentDetails) as the card's reply. */
    fun loadMyPharmacy() {
        viewModelScope.launch {
            val result = drugPriceFetcher.fetchMemberIdentDetails()
            if (result.isSuccess) _searchPharmacyResponse_entry.value = result.response as GetMyPharmacyResponseModel?
        }
    }

    /** The member sheet's switch (switchConsumer): running, then done; BaseActivity hands it to NotificationEventHandler 1. */
    val dependentSwitchState = MutableStateFlow<DialogState?>(null)

    /**
     * Shows the picked member from now on: the screens read that profile (UserData.switchConsumer), and the lists
     * kept of the member shown before (the prescriptions) are dropped, so the home screen loads the picked member's.
     */
    fun switchConsumer(datum: Datum) {
        viewModelScope.launch {
            dependentSwitchState.value = Failure()
            userData.switchConsumer(datum)
            DashboardViewModel.storeItems(application as IxriLix, null)
            dependentSwitchState.value = AddressSuccessEvent(datum)
        }
    }

    /** Loads the signed-in user's info (their addresses and phones) through the account client. */
    fun loadUserInfo() {
        viewModelScope.launch {
            userInfoState.value = Failure()
            val result = accountApiClient.getUserInfo()
            userInfoState.value = if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
        }
    }
}
