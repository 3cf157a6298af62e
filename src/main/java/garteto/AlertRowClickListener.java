package garteto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrilix.modules.alertsnotification.models.NotificationData;
import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity;
import com.ixrilix.modules.alertsnotification.views.activities.NotificationActivity;

import java.util.ArrayList;

/**
 * A tap on an alert row of the notification screen (CartDialogContext's alert mode). In selection
 * mode a dismissable row (a null flag counting as dismissable) toggles its selection, the row is
 * redrawn (the bind keeps the adapter's id list in step) and the delete button shows while any row
 * is selected; other rows ignore the tap there. Outside selection mode the alert opens in
 * AlertsDetailActivity, whose result (request code 444) NotificationActivity applies to the row.
 */
public final class AlertRowClickListener implements View.OnClickListener {
    public final CartDialogContext adapter;
    public final NotificationActivity activity;
    public final NotificationData notification;
    public final AlertViewHolder holder;

    public AlertRowClickListener(CartDialogContext adapter, NotificationActivity activity, NotificationData notification, AlertViewHolder holder) {
        this.adapter = adapter;
        this.activity = activity;
        this.notification = notification;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (adapter.selectable) {
            Integer isDismissable = notification.isDismissable();
            if ((isDismissable != null ? isDismissable.intValue() : 1) != 1) {
                return;
            }
            notification.setSelected(!notification.isSelected());
            adapter.notifyItemChanged(position);
            boolean anySelected = false;
            ArrayList items = adapter.items;
            if (items != null) {
                for (Object element : items) {
                    if (((NotificationData) element).isSelected()) {
                        anySelected = true;
                        break;
                    }
                }
            }
            ((NotificationsActivityBinding) activity.getRootBinding()).deleteButton.setVisibility(anySelected ? View.VISIBLE : View.GONE);
            return;
        }
        Intent intent = new Intent(activity, AlertsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("NOTIFICATION", notification);
        bundle.putInt("POSITION", position);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 444);
    }
}
