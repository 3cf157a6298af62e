package garteto

import com.ixrilix.modules.useraccount.models.UpdatePaymentRequestModel
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel

class UpdatePaymentCoroutine(
    private val repository: AddPaymentViewModel,
    private val paymentMethod: PaymentMethodsModel,
    private val mode: Int
) {
    /**
     * Mode 0 resends the stored card with defaultCard and cardActive forced false. Any other mode
     * takes expiry, FSA and default flags from the view model's current values. The !! reads throw
     * if any of those values, or cardActive, is null.
     */
    suspend fun invokeSuspend(): Any? {
        if (mode == 0) {
            return ((repository.repository as PaymentRepositoryImpl).api as PaymentService).updatePayment(
                UpdatePaymentRequestModel().apply {
                    cardFirstName = paymentMethod.cardFirstName
                    cardLastName = paymentMethod.cardLastName
                    pciToken = paymentMethod.pciToken
                    spendingLimit = paymentMethod.spendingLimit
                    cardMonthNum = paymentMethod.cardMonthNum
                    cardYear = paymentMethod.cardYear
                    cardTypeNum = paymentMethod.cardTypeNum
                    defaultCard = false
                    cardActive = false
                }, paymentMethod.cardSeqNum?.toString()
            )
        } else {
            return ((repository.repository as PaymentRepositoryImpl).api as PaymentService).updatePayment(
                UpdatePaymentRequestModel().apply {
                    cardFirstName = paymentMethod.cardFirstName
                    cardLastName = paymentMethod.cardLastName
                    pciToken = paymentMethod.pciToken
                    spendingLimit = paymentMethod.spendingLimit
                    cardMonthNum = repository.cardExpiryMonth.value
                    cardYear = repository.cardExpiryYear.value
                    cardTypeNum = paymentMethod.cardTypeNum
                    fsaCard = repository.fsaCard.value!!
                    defaultCard = repository.defaultCard.value!!
                    cardActive = paymentMethod.cardActive!!
                }, paymentMethod.cardSeqNum?.toString()
            )
        }
    }
}
