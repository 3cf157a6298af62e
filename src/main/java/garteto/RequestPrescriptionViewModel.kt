package garteto

import com.ixrilix.modules.prescriptions.models.network.RequestPrescriptionResponse

// The request-a-prescription screen's view model is the one Koin builds for it (AddPrescriptionHolder,
// resolved by ViewModelInitializer3 kind 0); the screen and its steps name it RequestPrescriptionViewModel.
typealias RequestPrescriptionViewModel = AddPrescriptionHolder

/**
 * Sends the request the screen filled in through the prescription repository's patient account
 * API. The progress event goes true, then false once the reply is in. The response LiveData gets
 * the body on success and null on failure, so its observer can tell that no response arrived; a
 * failure also goes to the error event.
 */
suspend fun RequestPrescriptionViewModel.addPrescription() {
    val api = (repository as PrescriptionRepositoryImpl).sessionManager as PatientAccountApi
    submitProgress.postValue(true)
    val result = api.addPrescription(request)
    submitProgress.postValue(false)
    val liveData = addPrescriptionResponseEvent.value
    if (!result.isSuccess) {
        liveData.postValue(null)
        submitError.postValue(result.response)
        return
    }
    liveData.postValue(result.response as RequestPrescriptionResponse?)
}
