/*
 * Sends one payment-card update to the account API, reached through the given view model's
 * repository and its API object, with the card's sequence number as a string. Mode 0 copies the
 * stored card fields and turns the card's default and active flags off. Any other mode keeps the
 * stored name, token, limit and type, but takes expiry, FSA and default settings from the view
 * model.
 */
package garteto

import com.ixrilix.modules.useraccount.models.UpdatePaymentRequestModel
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel

class UpdatePaymentCoroutine(
    private val repository: AddPaymentViewModel,
    private val paymentMethod: PaymentMethodsModel,
    private val mode: Int
) {
    suspend fun invokeSuspend(): Any? {
        // Only exactly 0 takes this branch; any other value, negative included, takes the edit
        // branch.
        if (mode == 0) {
            return ((repository.repository as ClientRepository).api as PatientAccountApi).updatePayment(
                UpdatePaymentRequestModel().apply {
                    cardFirstName = paymentMethod.cardFirstName
                    cardLastName = paymentMethod.cardLastName
                    pciToken = paymentMethod.pciToken
                    spendingLimit = paymentMethod.spendingLimit
                    cardMonthNum = paymentMethod.cardMonthNum
                    cardYear = paymentMethod.cardYear
                    cardTypeNum = paymentMethod.cardTypeNum
                    isDefaultCard = false
                    isCardActive = false
                }, paymentMethod.cardSeqNum.toString()
            )
        } else {
            return ((repository.repository as ClientRepository).api as PatientAccountApi).updatePayment(
                UpdatePaymentRequestModel().apply {
                    cardFirstName = paymentMethod.cardFirstName
                    cardLastName = paymentMethod.cardLastName
                    pciToken = paymentMethod.pciToken
                    spendingLimit = paymentMethod.spendingLimit
                    // A null expiry value is passed through as null; a non-Int value throws
                    // ClassCastException.
                    cardMonthNum = repository.cardExpiryMonth.value as Int?
                    cardYear = repository.cardExpiryYear.value as Int?
                    cardTypeNum = paymentMethod.cardTypeNum
                    // Both values must already be set, or this throws NullPointerException before
                    // any request is sent.
                    fsaCard = repository.fsaCard.value!! as Boolean
                    isDefaultCard = repository.defaultCard.value!! as Boolean
                    isCardActive = paymentMethod.cardActive!!
                }, paymentMethod.cardSeqNum.toString()
            )
        }
    }
}
