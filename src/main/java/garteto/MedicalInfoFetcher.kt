/*
 * Runs one medical info load for a view model, first publishing an empty result and then a success
 * or error state into one of two flows chosen by mode.
 */
package garteto

import com.ixrilix.modules.medicalinfo.api.MedicalInfoResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class MedicalInfoFetcher(
    private val viewModel: SubmissionErrorViewModel,
    private val mode: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Mode 0 targets errorFlow and any other mode targets loadingFlow; the same mode is passed
        // to loadMedicalInfo.
        val flow = if (mode == 0) {
            viewModel.errorFlow
        } else {
            viewModel.loadingFlow
        }

        flow.value = EmptyResult()
        val deferred = scope.async { viewModel.loadMedicalInfo(mode) }
        val result = deferred.await()

        // The finished request is awaited again to read the value that gets published
        if (result.success) {
            flow.value = PdfResultSuccess(2, deferred.await().value as MedicalInfoResponse)
        } else {
            emitError(deferred.await().value, flow, null)
        }
    }
}
