package garteto

import android.content.Intent
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.ui.activities.OrderCompletedActivity
import com.ixrilix.modules.cart.ui.activities.SubmitOrderActivity
import com.ixrilix.modules.cart.network.response.ShippingOption

class SubmitOrderHandler(val activity: SubmitOrderActivity, val kind: Int) :
    Continuation3<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The first option is preselected in both the adapter and the view model's
                // selected shipping; a null or empty list changes nothing.
                p1 as ArrayList<ShippingOption>?
                val r = activity
                p1?.let { options ->
                    if (options.isNotEmpty()) {
                        options[0].isSelected = true
                        val adapter = r.orderAdapter!!
                        adapter.host = options
                        adapter.notifyDataSetChanged()
                        r.viewModel.getPresenter()!!.setValue(options[0])
                    }
                }
                return Unit
            }
            1 -> {
                val r = activity
                // Session and pending-order state are cleared before the completion screen opens.
                UserSession.reset()
                AppContainer.getInstance().pendingOrder = null
                AppContainer.getInstance().pendingOrderDetails = null
                r.startActivity(Intent(r, OrderCompletedActivity::class.java))
                return Unit
            }
        }
    }
}
