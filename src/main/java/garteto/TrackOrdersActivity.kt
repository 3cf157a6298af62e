package garteto

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixrilix.modules.orders.network.response.OrderHistory
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity

/**
 * Tracking of an order picked on the dashboard's order status card (DashboardOrderStatusCoroutine
 * passes the card's whole order list and the picked row's index): the picked order opens in the
 * order detail screen, which shows its prescriptions and shipment tracking; this screen then
 * closes. An index outside the list opens nothing.
 */
class TrackOrdersActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val orders = intent.getParcelableArrayListExtra<OrderHistory>(IntentKeys.EXTRA_ORDER_HISTORY)
        val position = intent.getIntExtra(IntentKeys.EXTRA_ORDER_POSITION, -1)
        val order = orders?.getOrNull(position)
        if (order != null) {
            startActivity(Intent(this, OrderDetailActivity::class.java).putExtra("order", order))
        }
        finish()
    }
}
