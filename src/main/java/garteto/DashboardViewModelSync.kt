package garteto

// The loads PrescriptionSyncCoroutine runs for the dashboard view model.

// The member's prescriptions from the backend.
@Suppress("UNCHECKED_CAST")
suspend fun DashboardViewModel.fetchPrescriptions(): Result<List<*>> =
    preferenceStore.fetchPrescription() as Result<List<*>>

// The bundled prescription list the full sync publishes.
@Suppress("UNCHECKED_CAST")
suspend fun DashboardViewModel.syncPrescriptions(): Result<List<*>> =
    featureFlags.loadPrescriptions() as Result<List<*>>

// The active/inactive details that decide whether each prescription can be refilled.
suspend fun DashboardViewModel.fetchDetails(): ApiResult =
    (repository as PrescriptionRepository2).apiService.fetchActiveInActivePrescriptionDetails()
