package garteto;

import android.content.Intent;
import android.view.View;

import com.ixrilix.modules.orders.network.response.OrderHistory;
import com.ixrilix.modules.orders.views.activities.OrderDetailActivity;

/**
 * An order history row of the orders page: its details link (kind 0) and the row itself (kind 1) open
 * the order in the order detail screen, which shows its prescriptions and the shipment's tracking.
 */
public final class OrderClickListener implements View.OnClickListener {
    public final PharmacyListAdapter adapter;
    public final int position;
    public final int kind;

    public OrderClickListener(PharmacyListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppActivity activity = (AppActivity) this.adapter.host;
        OrderHistory order = (OrderHistory) this.adapter.getItem(this.position);
        activity.startActivity(new Intent(activity, OrderDetailActivity.class).putExtra("order", order));
    }
}
