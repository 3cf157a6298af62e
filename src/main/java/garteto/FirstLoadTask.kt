package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The medicine chest's first load (kind 5, started by the active list while isFirstLoad is set):
 * the chest list of the selected day, or today, into drugListLiveData. The second value is the
 * continuation slot the caller passes as null.
 */
class FirstLoadTask(
    private val viewModel: MedicineChestViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchMedicineChestList()
    }
}
