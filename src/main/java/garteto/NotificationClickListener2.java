/*
 * Handles clicks on the notification screen, choosing behavior by the action code given at
 * construction. Action 0 joins the adapter's listener entries with commas and asks the activity's
 * view model to fetch notifications for that string. It does nothing when the adapter is null or
 * the list is empty. Any other action records a mark_all_as_read tracking event and collects the
 * notifications whose read flag equals 1. It then joins them through ListUtils and launches an
 * AlertsNotificationCoroutine in the view model's scope with that string.
 */
package garteto;

import androidx.lifecycle.ViewModelKt;
import android.text.TextUtils;
import android.view.View;

import com.ixrilix.modules.alertsnotification.models.NotificationData;
import com.ixrilix.modules.alertsnotification.views.activities.NotificationActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickListener2 implements View.OnClickListener {
    public final int action;
    public final NotificationActivity activity;

    public NotificationClickListener2(NotificationActivity notificationActivity, int i) {
        this.action = i;
        this.activity = notificationActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        NotificationActivity this_with = this.activity;
        switch (i) {
            case 0: {
                CartDialogContext adapter = this_with.adapter;
                if (adapter != null) {
                    ArrayList listener = (ArrayList) adapter.listener;
                    // Skipping an empty list means fetchNotifications never receives an empty
                    // joined string.
                    if (!listener.isEmpty()) {
                        NotificationViewModel viewModel = this_with.getViewModel();
                        String join = TextUtils.join(",", listener);
                        viewModel.fetchNotifications(join);
                    }
                }
                return;
            }
            default: {
                int i2 = NotificationActivity.DEFAULT_VALUE;
                BaseActivity.trackEvent(this_with, "mark_all_as_read", null, "ALERTS AND NOTIFICATION SCREEN", 2);
                ArrayList arrayList = this_with.notifications;
                // Throws a NullPointerException when notifications was never set, before the loop
                // below iterates it.
                Intrinsics.checkNotNull(arrayList);
                ArrayList arrayList2 = new ArrayList();
                for (Object next : arrayList) {
                    Integer read = ((NotificationData) next).getRead();
                    // Only entries whose read value is exactly 1 are kept; a null read value is
                    // excluded.
                    if (read != null && read.intValue() == 1) {
                        arrayList2.add(next);
                    }
                }
                NotificationViewModel viewModel2 = this_with.getViewModel();
                String obj = ListUtils.joinToString(arrayList2, ",", null, null, new LambdaDispatcher2(22), 30);
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), null, null, new AlertsNotificationCoroutine(viewModel2, obj, null, 1), 3);
                return;
            }
        }
    }
}
