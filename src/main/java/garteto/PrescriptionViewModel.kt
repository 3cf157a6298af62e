package garteto

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.modules.prescriptions.models.network.PrescriptionListDto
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

    /** Keeps the list where the other prescription view models read it (DashboardViewModel's store). */
    fun storeItems(list: List<*>?) {
        DashboardViewModel.storeItems(getApplication<Application>() as IxriLix, list)
    }

    /**
     * Fetches the member's prescriptions again through the repository's price client, with the
     * member's request (memberPrescriptionRequest), and stores them, each keeping the active state
     * the stored list has for its rx id (the list answer carries none: the dashboard's sync takes it
     * from the active rx details). A failed call keeps the stored list.
     */
    fun refresh() {
        viewModelScope.launch {
            val result = (repository as ClientRepository).fetcher.fetchPrescriptions(memberPrescriptionRequest())
            if (result.isSuccess) {
                val prescriptions = PrescriptionMappingKt.toPrescriptionList(result.response as PrescriptionListDto)
                if (prescriptions != null) {
                    val active = items.orEmpty().associate { it.rxId to it.activeRxState }
                    storeItems(RefillStatusUtils.toPrescriptionList(prescriptions).orEmpty().map {
                        Prescription2.copy(it, null, null, false, null, null, null, active[it.rxId] ?: false, false, false, -1, 0x20000.inv())
                    })
                }
            }
        }
    }
}
