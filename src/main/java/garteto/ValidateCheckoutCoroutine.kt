package garteto

import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.checkoutvalidation.models.RegisteredPatientBasicInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The checkout checks CheckoutValidationHelper.validateCheckout launches in the view model's
 * scope: loads the registered patient's basic info, then starts the profile check (PriceAlertJob)
 * with it, which goes on to patient verification, the card step and the balance due; when every
 * check passes, onProceed (the caller's action) runs. A failed load goes to onFailure.
 */
class ValidateCheckoutCoroutine(
    private val requestType: RequestType,
    private val viewModel: SortOptions,
    private val onProceed: (Any?) -> Unit,
    private val onNoCard: NoCardDialogAction,
    private val onOptionalCard: NoCardDialogAction,
    private val onPaymentDue: PaymentDueHandler,
    private val onBothMissing: AlertDialogAction,
    private val onAllergiesMissing: AlertDialogAction,
    private val onPrefsMissing: AlertDialogAction,
    private val onFailure: ValidationHandler,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.fetchRegisteredPatientInfo()
        // A failed load ends the checks; its body goes to the failure step.
        if (!result.isSuccess) {
            onFailure(result.response)
            return
        }
        val info = (result.response as RegisteredPatientBasicInfo).data
        // Within the credit limit a verified submit goes to the card step; past it, to the
        // balance due, whose message compares the patient's aging days with the plan's.
        viewModel.viewModelScope.launch(
            block = PriceAlertJob(
                onBothMissing, onAllergiesMissing, onPrefsMissing, viewModel,
                info?.isPassedCreditLimit != true,
                // verification key chosen here: the member number (not given in the tree)
                info?.memberNumber.orEmpty(),
                onProceed, onNoCard, onOptionalCard, onPaymentDue,
                info?.agingDaysRangeByPatient, info?.agingDaysAllowedByPlan, requestType
            )
        )
    }
}
