package garteto

import com.ixrilix.modules.medicinechest.model.request.MCUpdateStatusRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The medicine chest view model's coroutine bodies, picked by kind: 8 follows the day the
 * calendar stores in selectedDateFlow and loads that day (setSelectedDate), 28 loads the chest
 * list of the day setSelectedDate stored (fetchMedicineChestList) and closes its progress, 29
 * posts a dose status (taken, skipped, late) and reports the outcome through
 * updateStatusLiveData. The third value is the continuation slot the callers pass as null.
 */
class MedicineChestTask(
    private val viewModel: MedicineChestViewModel,
    private val value: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> viewModel.selectedDateFlow.collect { date ->
                if (date != null) {
                    viewModel.setSelectedDate(date)
                }
            }
            28 -> {
                viewModel.fetchMedicineChestList()
                val dialog = DialogUtils.instance ?: DialogUtils().also { DialogUtils.instance = it }
                DialogUtils.hideProgress(dialog, "mc_cal_details", 0)
            }
            29 -> {
                val result = (viewModel.repository as MedicineChestRepositoryImpl).statusUpdater.updateStatus(value as MCUpdateStatusRequest)
                viewModel.updateStatusLiveData.value = result.isSuccess
            }
        }
    }
}
