package garteto

import android.app.Application
import com.ixrilix.IxriLix
import com.ixrilix.modules.dpc.api.DrugRequestModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Filter state of the drug price screens: the settings the filter reads, whether a filter is set
 * (isEnabled), whether prices are loaded (isLoaded), whether the filter shows as active (both),
 * and the drug request the screens price.
 */
class FilterViewModel(
    application: Application,
    val settings: StateHolder2
) : ViewModelBase(application) {

    val isEnabled = MutableStateFlow(false)
    val isLoaded = MutableStateFlow(false)
    val isActive = MutableStateFlow(false)

    /** The list header's two toggles, set from isEnabled and isLoaded; each shows its view. */
    val firstToggle = MutableStateFlow(false)
    val secondToggle = MutableStateFlow(false)

    private val active = LiveData<Boolean>(false)

    /** The active flag for observers of the filter button. */
    fun activeState(): LiveData<Boolean> = active

    // The drug request the screens price is the application's (IxriLix.drugRequest), which the price search keeps.
    private val drugRequest = MutableStateFlow(getDrugRequestModel())

    val drugRequestFlow: StateFlow<DrugRequestModel?> = drugRequest

    fun getDrugRequestModel(): DrugRequestModel? = IxriLix.getInstance().drugRequest

    /** Called when prices are shown: marks them loaded and sets whether the filter shows as active. */
    fun applyFilters() {
        isLoaded.value = true
        isActive.value = isEnabled.value && isLoaded.value
        active.value = isActive.value
    }
}
