package garteto

import com.ixrilix.modules.prescriptions.models.network.TransferPrescriptionRequest

/** Sends a prescription transfer request (ApiService2Impl). */
interface PrescriptionService {
    suspend fun transferPrescription(request: TransferPrescriptionRequest): ResponseResult
}
