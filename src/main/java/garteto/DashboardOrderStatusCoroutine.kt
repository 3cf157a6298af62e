/*
 * Fills the order status fragment's item container with one bound row per order, showing at most
 * four. Mode 0 re-runs the same work on the main dispatcher as mode 1. Other modes work in the
 * caller's context and switch to main only for handleNoOrders and hideProgress.
 */
package garteto

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.orders.network.response.OrderHistory
import com.ixrilix.modules.orders.network.response.isShippedStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DashboardOrderStatusCoroutine(
    private val fragment: OrderStatusFragment,
    private val orders: ArrayList<OrderHistory>?,
    private val mode: Int
) {
    suspend fun run(scope: CoroutineScope) {
        if (mode == 0) {
            // Mode 0 only switches to the main thread and runs mode 1 there
            withContext(Dispatchers.Main) {
                DashboardOrderStatusCoroutine(fragment, orders, 1).run(this)
            }
            return
        }

        // This runs before the null check, so it happens for null, empty and non-empty lists
        // alike.
        DataBindingHelper.showLoader(false, fragment.binding)

        // Null and empty lists both end in handleNoOrders and return without touching the
        // container.
        if (orders == null) {
            withContext(Dispatchers.Main) {
                fragment.handleNoOrders()
            }
            return
        }

        if (orders.isEmpty()) {
            withContext(Dispatchers.Main) {
                fragment.handleNoOrders()
            }
            return
        }

        withContext(Dispatchers.Main) {
            fragment.hideProgress()
        }

        val activity = fragment.requireActivity()
        // group may be null; then rows are still inflated and bound but never added.
        val group = fragment.binding.itemsContainer
        group?.removeAllViews() // Clear existing views

        // Show at most four orders
        val size = orders.size
        // For example, 6 orders give a limit of 4, and 2 orders give 2.
        val limit = if (size < 4) size else 4

        for (i in 0 until limit) {
            // Passing the container as parent with attachToRoot false gives layout params without
            // attaching, so the root is added explicitly at the loop's end.
            val viewCategory = DataBindingUtil.inflate<ItemDashboardOrderStatusBinding>(
                LayoutInflater.from(activity),
                R.layout.dashboard_order_status_item,
                group,
                false
            )

            viewCategory.setOrderHistory(orders[i])

            if (orders[i].isTrackingNumberVisible) {
                viewCategory.hyphen.visibility = View.VISIBLE
            }

            if (isShippedStatus(orders[i].status)) {
                viewCategory.delivery.visibility = View.VISIBLE
                viewCategory.orderStatus.visibility = View.GONE
            }

            // Shipped rows get the state holder's primary colour and others the gray resource; the
            // colour is set even when orderStatus was just hidden.
            val secondaryColor = if (isShippedStatus(orders[i].status)) {
                fragment.stateHolder.getPrimaryColor()
            } else {
                IxriLix.instance.resources.getColor(R.color.secondary_gray)
            }
            viewCategory.orderStatus.setTextColor(secondaryColor)

            // The intent carries the whole list plus the index i captured by this lambda, so each
            // row refers to its own order.
            viewCategory.root.setOnClickListener {
                val intent = Intent(activity, TrackOrdersActivity::class.java).apply {
                    putParcelableArrayListExtra(IntentKeys.EXTRA_ORDER_HISTORY, orders)
                    putExtra(IntentKeys.EXTRA_ORDER_POSITION, i)
                }
                activity.startActivity(intent)
            }

            // Receives the full list and this row's index rather than the tracking number itself.
            viewCategory.trackNumberTv.setOnClickListener {
                fragment.copyTrackingNumber(orders, i)
            }

            group?.addView(viewCategory.root)
        }
    }
}
