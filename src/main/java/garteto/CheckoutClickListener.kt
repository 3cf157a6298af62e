/*
 * Handles a click in RefillOrderFragment in one of two ways, chosen by caseId. Any nonzero case
 * logs an event and closes the host activity. Case 0 builds a new OrderCart with the patient id
 * from the stored user account and one line item per entry in the application's refill
 * prescription list. It then sends the cart to SubmitOrderActivity with a source tag and, when
 * getIxriLix is not null, the summed copay.
 */
package garteto

import android.content.Intent
import android.view.View
import com.ixrilix.IxriLix
import com.ixrilix.modules.cart.network.response.OrderCart
import com.ixrilix.modules.cart.network.response.OrderCartDetail
import com.ixrilix.modules.cart.network.response.OrderLineItem
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.useraccount.models.response.Datum

class CheckoutClickListener(
    private val owner: RefillOrderFragment,
    private val caseId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A nonzero caseId returns here without building a cart, so none of the extras below are
        // set.
        if (caseId != 0) {
            Analytics.logEvent(owner, "refill_another_drug")
            owner.activity?.finish()
            return
        }

        Analytics.logEvent(owner, "proceed_to_checkout")
        val intent = Intent(owner.context, SubmitOrderActivity::class.java)
        val orderCart = OrderCart()

        orderCart.orderCartId = 0.0
        val userAccountViewModel = owner.viewModelLazy.value
        val userAccount: Datum? = userAccountViewModel.getStoredUser()
        // patientId stays null when no user is stored.
        orderCart.patientId = if (userAccount != null) DrugRequestMapper.mapPatientId(userAccount) else null
        orderCart.orderId = 0.0
        orderCart.statusId = 0.0
        orderCart.notes = ""
        orderCart.addedDate = ConfigManager.getCurrentIsoTimestamp()
        orderCart.addedBy = 0.0
        orderCart.updatedDate = ConfigManager.getCurrentIsoTimestamp()
        orderCart.updatedBy = 0.0
        orderCart.messageErrorText = ""
        orderCart.messageStatus = true

        // The host activity must be attached here, since a null activity makes the cast to IxriLix
        // throw.
        val app = owner.activity?.application as IxriLix
        val refillList = app.getRefillPrescriptionList()
        orderCart.orderLineItems = ArrayList()

        // Each pass copies the current line items, appends one new item and stores the copy back.
        // A refill list of 3 entries yields 3 items in list order, each carrying only its refill's
        // rxId, with ids and copay at zero.
        for (i in 0 until refillList.size) {
            val lineItems = orderCart.orderLineItems
            if (lineItems != null) {
                val copiedList = ListUtils.copyToArrayList(lineItems)
                val lineItem = OrderLineItem()
                lineItem.orderLineItemId = 0.0
                lineItem.lineNumber = 0.0
                lineItem.orderCartId = 0.0
                // Each refill entry must be an OrderCartDetail, or this cast throws.
                lineItem.rxId = (refillList[i] as OrderCartDetail).rxId
                lineItem.previousDispenseId = 0
                lineItem.copay = 0.0
                lineItem.statusId = 0.0
                lineItem.priorityItem = true
                lineItem.addedDate = ConfigManager.getCurrentIsoTimestamp()
                lineItem.addedBy = 0.0
                lineItem.updatedDate = ConfigManager.getCurrentIsoTimestamp()
                lineItem.updatedBy = 0.0
                lineItem.messageStatus = true
                copiedList.add(lineItem)
                orderCart.orderLineItems = copiedList
            }
        }

        // SubmitOrderActivity gets the cart under order_cart and the source tag
        // barcode_refill_order under from.
        intent.putExtra("order_cart", orderCart)
        intent.putExtra("from", "barcode_refill_order")
        val ixriLix = owner.getIxriLix()
        if (ixriLix != null) {
            // Copay is the sum of patientPay over all refills, with null counted as zero: 5.0,
            // null and 2.5 give 7.5. CO_PAY is left out when getIxriLix returns null.
            var totalCopay = 0.0
            val list = ixriLix.getRefillPrescriptionList()
            for (j in 0 until list.size) {
                val refill = list[j] as OrderCartDetail
                val coPay = refill.patientPay
                val payValue = if (coPay != null) coPay else 0.0
                totalCopay += payValue
            }
            intent.putExtra("CO_PAY", totalCopay)
        }
        owner.startActivity(intent)
    }
}
