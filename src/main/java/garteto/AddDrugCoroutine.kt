package garteto

import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The add-drug block AddDrugViewModel launches (its Java form passes the continuation slot, null):
 * num 0 from addDrug, 1 from addDrugSilently.
 */
class AddDrugCoroutine(val viewModel: AddDrugViewModel, val request: MCAddDrugRequest, val num: Int) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: AddDrugViewModel, request: MCAddDrugRequest, continuation: Continuation<*>?, num: Int) : this(viewModel, request, num)

    override suspend fun invoke(scope: CoroutineScope) = viewModel.submitDrug(request, scope, num)
}

internal suspend fun AddDrugViewModel.submitDrug(addNewRx: MCAddDrugRequest, owner: CoroutineScope, num: Int) : Unit
{
    val _self = this
    // num 0 sends mode 0 and reports to lazyClock's value; any other num sends mode 1 and reports
    // to resultState.
    if (num == 0)
    {
        val lazyClock = _self.lazyClock
        val pending = CoroutineLauncher.async(owner, null, AddDrugRequestCoroutine(_self, addNewRx, null, 0), 3)
        // On failure the holder gets null, the failed response goes to errorLiveData and the
        // refresh is skipped.
        if (!(pending.await() as ApiResult).isSuccess)
        {
            (lazyClock.value as ValueHolder5).update(null)
            _self.errorLiveData.postValue((pending.await() as ApiResult).response)
            return
        }
        // The chest is marked for a refresh before the new response is published.
        MedicineChestViewModel.setRefreshRequired(true)
        val holder = lazyClock.value as ValueHolder5
        holder.update((pending.await() as ApiResult).response as MedicineChestResponse)
    }
    else
    {
        val resultState = _self.resultState
        val pending = CoroutineLauncher.async(owner, null, AddDrugRequestCoroutine(_self, addNewRx, null, 1), 3)
        if (!(pending.await() as ApiResult).isSuccess)
        {
            resultState.update(null)
            return
        }
        MedicineChestViewModel.setRefreshRequired(true)
        resultState.update((pending.await() as ApiResult).response as MedicineChestResponse)
    }
}
