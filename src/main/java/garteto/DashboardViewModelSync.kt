package garteto

import com.ixrilix.modules.prescriptions.models.network.PrescriptionListDto

// The loads PrescriptionSyncCoroutine runs for the dashboard view model.

// The member's prescriptions from the backend.
@Suppress("UNCHECKED_CAST")
suspend fun DashboardViewModel.fetchPrescriptions(): Result<List<PrescriptionListDto.Prescription>> =
    preferenceStore.fetchPrescription() as Result<List<PrescriptionListDto.Prescription>>

// The bundled prescription list the full sync publishes.
@Suppress("UNCHECKED_CAST")
suspend fun DashboardViewModel.syncPrescriptions(): Result<List<PrescriptionListDto.Prescription>> =
    featureFlags.loadPrescriptions() as Result<List<PrescriptionListDto.Prescription>>

// The active/inactive details that decide whether each prescription can be refilled.
suspend fun DashboardViewModel.fetchDetails(): ApiResult =
    (repository as PrescriptionRepository2).apiService.fetchActiveInActivePrescriptionDetails()
