package garteto

import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

/**
 * The dashboard medicine chest card's load: today's chest list through the card's view model
 * (its loading flag set while the request runs), bound to the card through bindChestResponse,
 * which also starts the card's observers on the first call.
 */
class MedicineChestWidgetLoadTask(private val fragment: MedicineChestFragment2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = (fragment.viewModelLazy as Lazy<*>).value as MedicineChestViewModel
        viewModel.loadingLiveData.value = true
        val today = CommonUtils.formatDayMonthYear(Calendar.getInstance())
        val result = (viewModel.repository as MedicineChestRepositoryImpl).service.fetchMedicineChestList(today)
        viewModel.loadingLiveData.value = false
        MedicineChestFragment2.bindChestResponse(fragment, result.response as? MedicineChestListResponse)
    }
}
