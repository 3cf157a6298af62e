package garteto

import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse

internal suspend fun AddDrugViewModel.submitDrug(addNewRx: MCAddDrugRequest, owner: AddDrugRepository, num: Int) : Unit
{
    val _self = this
    // num 0 sends mode 0 and reports to lazyClock's value; any other num sends mode 1 and reports
    // to resultState.
    if (num == 0)
    {
        val lazyClock = _self.lazyClock
        val pending = CoroutineLauncher.launchAsync(owner, null, AddDrugRequestCoroutine(_self, addNewRx, null, 0), 3)
        // On failure the holder gets null and the refresh is skipped.
        if (!pending.awaitStatus().isSuccess)
        {
            lazyClock.value.update(null)
            return
        }
        // The refresh runs before the new response is published.
        DiffCallback.refresh()
        val holder = lazyClock.value
        holder.update((pending.awaitResponse().data) as MedicineChestResponse)
    }
    else
    {
        val resultState = _self.resultState
        val pending = CoroutineLauncher.launchAsync(owner, null, AddDrugRequestCoroutine(_self, addNewRx, null, 1), 3)
        if (!pending.awaitStatus().isSuccess)
        {
            resultState.update(null)
            return
        }
        DiffCallback.refresh()
        resultState.update((pending.awaitResponse().data) as MedicineChestResponse)
    }
}
