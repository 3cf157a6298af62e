package garteto

import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The request step AddDrugCoroutine starts (its Java form passes the continuation slot, null).
 */
class AddDrugRequestCoroutine(val viewModel: AddDrugViewModel, val request: MCAddDrugRequest, val switchIndex: Int) : suspend (CoroutineScope) -> Any? {
    constructor(viewModel: AddDrugViewModel, request: MCAddDrugRequest, continuation: Continuation<*>?, switchIndex: Int) : this(viewModel, request, switchIndex)

    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.runAddDrug(request, switchIndex)
}

/**
 * Index 0 comes from addDrug, any other index from addDrugSilently; the service has one add/update
 * request (addDrug) for both.
 */
internal suspend fun AddDrugViewModel.runAddDrug(request: MCAddDrugRequest, switchIndex: Int): Any? =
    if (switchIndex == 0) {
        (repository as MedicineChestRepositoryImpl).service.addDrug(request)
    } else {
        (repository as MedicineChestRepositoryImpl).service.addDrug(request)
    }
