package garteto

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.modules.prescriptions.models.network.PrescriptionListDto
import com.ixrilix.modules.prescriptions.models.network.PrescriptionRequest
import kotlinx.coroutines.launch

/**
 * The member's prescriptions as the cart, price and savings screens read them: the list kept in the
 * application (the one the filter and dashboard view models read), the profile settings, and the
 * add-drug state the medicine chest's add screen observes. Built by Koin with the Application, the
 * CartRepository and the settings (StateHolder2).
 */
class PrescriptionViewModel(
    application: Application,
    @JvmField val repository: CartRepository,
    @JvmField val settings: StateHolder2
) : ViewModelBase(application) {

    /** The result of adding a drug to the medicine chest; the add screen acts on Completed. */
    @JvmField
    val addUserDrugState: MutableLiveData<AsyncState<UserDrug?>>? = MutableLiveData()

    /** The stored prescriptions; null when none are stored. */
    val items: List<Prescription2>?
        get() = RefillStatusUtils.toPrescriptionList((getApplication<Application>() as IxriLix).pendingItems)

    /**
     * Keeps the list where the other prescription view models read it, as DashboardViewModel's
     * storeItems does: pendingItems and savedList get the same list, cachedList its first four.
     * A null list clears all three.
     */
    fun storeItems(list: List<*>?) {
        val dtoList = if (list != null) RefillStatusUtils.toDtoList(list) else null
        val ixriLix = getApplication<Application>() as IxriLix
        ixriLix.pendingItems = dtoList
        ixriLix.savedList = dtoList
        ixriLix.cachedList = dtoList?.take(if (dtoList.size > 4) 4 else dtoList.size)
    }

    /**
     * Fetches the member's prescriptions again through the repository's price client, with the
     * request PrescriptionFetcher builds, and stores them. A failed call keeps the stored list.
     */
    fun refresh() {
        viewModelScope.launch {
            val request = PrescriptionRequest()
            val nc = ConfigManager
            request.apply {
                clientAccountCode = DrugPriceUtils.getHqCode((nc.featureFlags as UserAccountStore).storedUser)
                memberNumber = DrugPriceUtils.getMemberId((nc.featureFlags as UserAccountStore).storedUser)
                personCode = DrugPriceUtils.getPersonCode((nc.featureFlags as UserAccountStore).storedUser)
                effectiveDate = (nc.colors as SettingsRepository).rawText
            }
            val result = (repository as ClientRepository).fetcher.fetchPrescriptions(request)
            if (result.isSuccess) {
                val prescriptions = PrescriptionMappingKt.toPrescriptionList(result.response as PrescriptionListDto)
                if (!prescriptions.isNullOrEmpty()) {
                    storeItems(RefillStatusUtils.toPrescriptionList(prescriptions))
                }
            }
        }
    }
}
