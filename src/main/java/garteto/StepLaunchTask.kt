package garteto

import com.ixrilix.modules.dashboard.network.response.BalanceDueResponseModel
import kotlinx.coroutines.CoroutineScope

/**
 * The balance-due step of a verified submit past the credit limit (PatientVerificationCoroutine2
 * launches it in the view model's scope): loads the balance due and hands it, with the patient's
 * aging days and the plan's, to the payment-due step. A failed load ends here without the step.
 */
class StepLaunchTask(
    private val paymentDueStep: PaymentDueHandler,
    private val agingDays: Int?,
    private val maxAgingDays: Int?,
    private val viewModel: SortOptions,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.fetchBalanceDue()
        if (!result.isSuccess) {
            return
        }
        // A missing amount counts as 0.
        val amount = (result.response as BalanceDueResponseModel).data?.balanceDue ?: 0.0
        paymentDueStep(amount, agingDays, maxAgingDays)
    }
}
