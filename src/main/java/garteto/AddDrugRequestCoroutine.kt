package garteto

import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest

/**
 * Index 0 calls addDrug; any other index calls addDrugSilently on the same service.
 */
internal suspend fun AddDrugViewModel.runAddDrug(request: MCAddDrugRequest, switchIndex: Int): Any? =
    if (switchIndex == 0) {
        (repository as MedicineChestRepositoryImpl).service.addDrug(request)
    } else {
        (repository as MedicineChestRepositoryImpl).service.addDrugSilently(request)
    }
