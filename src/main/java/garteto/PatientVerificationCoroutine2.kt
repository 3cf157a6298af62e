package garteto

import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.checkoutvalidation.models.RegisteredPatientBasicInfoVerify
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PatientVerificationCoroutine2(
    private val requestType: RequestType,
    private val isRedirect: Boolean,
    private val viewModel: Sortable,
    private val verifyKey: String,
    private val callback: (Int) -> Unit,
    private val firstStep: Function0<Unit>,
    private val secondStep: Function0<Unit>,
    private val thirdStep: PaymentDueHandler,
    private val startId: Int?,
    private val endId: Int?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val verifyRequest = scope.async { viewModel.verifyRegisteredPatientInfo(verifyKey) }
        val result = verifyRequest.await()
        // A failed request ends here without invoking the callback or any step.
        if (!result.isSuccess) {
            return
        }
        val verifyResponse = (verifyRequest.await().response as RegisteredPatientBasicInfoVerify).data
        // Only an explicit true status continues. False, or a null payload, does nothing.
        if (verifyResponse?.isMessageStatus == true) {
            // This branches on declaration position, so reordering the RequestType constants
            // changes which path runs.
            when (requestType.ordinal) {
                1 -> {
                    if (isRedirect) {
                        viewModel.startRedirect(verifyKey, callback, firstStep, secondStep)
                    } else {
                        viewModel.viewModelScope.launch(
                            block = StepLaunchTask(thirdStep, startId, endId, viewModel, 2)
                        )
                    }
                }
                // The remaining request types report completion through the callback
                0, 2, 3, 4 -> callback(0)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
