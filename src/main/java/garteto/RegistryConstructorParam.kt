package garteto

import com.ixrilix.modules.cart.network.response.OrderCartDetail

/**
 * Cart helpers the cart screen calls statically: a cart row built from an order cart detail.
 */
object RegistryConstructorParam {

    /**
     * The cart row of one order cart detail: the prescription of the same rx id among the cart's
     * prescriptions, its drug name as title, the patient pay as the unit price (null when unknown,
     * which the row shows as pricing unavailable) and its auto refill display state. The row is
     * never flagged last here; the list that holds it flags its last row.
     */
    @JvmStatic
    fun toCartItem(
        detail: OrderCartDetail,
        patientDetails: PasswordChangeState?,
        prescriptions: ArrayList<*>,
        autoRefillViewModel: AutoRefillViewModel
    ): CartItemHolder {
        val prescription = prescriptions.filterIsInstance<Prescription2>().firstOrNull { it.rxId == detail.rxId }
        val unitPrice = detail.patientPay?.let { CommonUtils.formatAmount(it) }
        val autoRefillState = prescription?.let { RefillStatusUtils.getAutoRefillStatus(it, autoRefillViewModel) }
        return CartItemHolder(detail, prescription, prescription?.drugName, unitPrice, false, autoRefillState)
    }
}
