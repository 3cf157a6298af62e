package garteto

import com.ixrilix.modules.prescriptions.models.network.TransferPrescriptionRequest

// The transfer screen's view model is the drug request view model Koin builds (drug request,
// repository and the two submit results).
typealias TransferPrescriptionViewModel = DrugRequestViewModel

/**
 * Sends the transfer through the repository's prescription service and posts the result to the
 * holder the transfer screen observes (submitOrderResult), which closes the screen.
 */
suspend fun TransferPrescriptionViewModel.transferPrescriptionRequest(request: TransferPrescriptionRequest) {
    val result = (repository as RxRepositoryImpl).prescriptionService.transferPrescription(request)
    submitOrderResult?.update(result)
}
