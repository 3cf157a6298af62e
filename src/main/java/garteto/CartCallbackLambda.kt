package garteto

import com.ixrilix.modules.cart.network.response.OrderCartDetail
import com.ixrilix.modules.cart.ui.activities.CartActivity

/**
 * Kind 0: a cart row's auto refill switch, after AutoRefillViewModel.updateDrugRefill rebuilt the
 * stored prescriptions with the new setting (ActionFunction3 kind 3). As the confirmation screen's
 * result does in CartActivity.onActivityResult, the list is stored first and then the row at the
 * position is rebuilt from it.
 */
class CartCallbackLambda(
    private val activity: CartActivity,
    private val position: Int,
    private val orderDetail: OrderCartDetail?,
    private val kind: Int
) : (ArrayList<Prescription2>) -> Unit {

    override fun invoke(prescriptions: ArrayList<Prescription2>) {
        when (kind) {
            0 -> {
                activity.submitCartItems(prescriptions)
                CartActivity.refreshItemAt(activity, position, orderDetail?.rxId)
            }
            else -> throw IllegalStateException("CartCallbackLambda kind $kind is created by no code")
        }
    }
}
