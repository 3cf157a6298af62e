package garteto

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * View-model work launched in the view model's own scope; kind selects the work. Kind 18 loads the
 * member's letters (MyLetterActivity, when none are cached). Kind 29 (AddPaymentViewModel.startTokenRequest,
 * the submit order screen's payment row) loads the member's payment methods through the patient account
 * client into the view model's state flow (tokenFlowState): Failure while it runs, then
 * AddressSuccessEvent with the PaymentMethodsResponseModel or AddressErrorEvent with the failed
 * response. Kind 3 (VaccineResponseHandler) belongs to its screen and is not written here yet.
 */
class SuspendTask(
    private val target: Any?,
    private val argument: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(target: Any?, completion: Continuation<Any?>?, kind: Int) : this(target, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            18 -> (target as MyLetterViewModel).loadLetters()
            29 -> {
                val viewModel = target as AddPaymentViewModel
                viewModel.stateFlow.value = Failure()
                val result = ((viewModel.repository as ClientRepository).api as PatientAccountApi).invoke()
                viewModel.stateFlow.value = if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
            }
            else -> throw IllegalStateException("SuspendTask kind $kind has no body written yet")
        }
    }
}
