package garteto

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.checkoutvalidation.models.CheckCardOnCheckout
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsResponseModel
import kotlinx.coroutines.launch

/**
 * The checkout validation view model: the checks run before adding to the cart, transferring or
 * requesting a prescription (CheckoutValidationHelper.validateCheckout launches them in this
 * view model's scope). The requests go through the checkout validation repository.
 */
class SortOptions(
    app: Application,
    val dispatcher: Dispatcher,
    val checkoutRepository: CheckoutValidationRepository,
    val prescriptionRepository: PrescriptionRepository,
    val cartRepository: CartRepository
) : ViewModelBase(app) {

    /** The registered patient's basic info (aging days, credit limit). */
    suspend fun fetchRegisteredPatientInfo(): ApiResult = checkoutRepository.fetchRegisteredPatientInfo()

    /** Verifies the registered patient's basic info; the reply is a RegisteredPatientBasicInfoVerify. */
    suspend fun verifyRegisteredPatientInfo(verifyKey: String): ResponseResult =
        checkoutRepository.verifyRegisteredPatientInfo(verifyKey)

    /** The patient's balance due; the reply is a BalanceDueResponseModel. */
    suspend fun fetchBalanceDue(): ResponseResult = checkoutRepository.fetchBalanceDue()

    /** Whether allergies and notification preferences are saved; the reply is a ProfileInfo. */
    suspend fun fetchProfileInfo(): ResponseResult = checkoutRepository.fetchProfileInfo()

    /** Whether a card is required on checkout; the reply is a CheckCardOnCheckout. */
    suspend fun checkCard(): ResponseResult = checkoutRepository.checkCard()

    /**
     * The card step of a verified submit: with an active card on file (the member's payment
     * methods) the order goes on as a card payment (callback(1); 6 is the no-card payment the
     * optional-card step's "not now" sends); without one, when the plan asks for a card on
     * checkout the no-card step runs, otherwise the optional-card step. Each step's dialog carries
     * the outcome to the caller's callbacks. A failed check ends here without running either step.
     */
    fun startRedirect(verifyKey: String, callback: (Int) -> Unit, firstStep: () -> Unit, secondStep: () -> Unit) {
        viewModelScope.launch {
            val result = checkCard()
            if (!result.isSuccess) {
                return@launch
            }
            val cards = (cartRepository as ClientRepository).api.invoke()
            when {
                cards.isSuccess && (cards.response as PaymentMethodsResponseModel?)?.data?.paymentMethods.orEmpty()
                    .any { it.cardActive == true } -> callback(1)
                (result.response as CheckCardOnCheckout).data?.isCheckCardOnCheckout == true -> firstStep()
                else -> secondStep()
            }
        }
    }
}
