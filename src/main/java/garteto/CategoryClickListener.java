package garteto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrilix.modules.alertsnotification.views.activities.NotificationPhonesActivity;
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsActivity;

/**
 * The "select a phone number" links of a legacy notification preference card
 * (NotificationSettingsActivity): kind 1 picks the call number (request 201), kind 0 the text
 * number (request 202). The phone picker gets the card's notification type as Category and hands
 * it back with the chosen number, which onActivityResult stores in that section.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final NotificationSettingsActivity activity;
    public final NotificationType notificationType;
    public final int kind;

    public CategoryClickListener(NotificationSettingsActivity activity, NotificationType notificationType, int kind) {
        this.activity = activity;
        this.notificationType = notificationType;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, NotificationPhonesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("FROM", this.kind == 1 ? "PHONE" : "SMS");
        bundle.putInt("Category", this.notificationType.ordinal());
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, this.kind == 1 ? 201 : 202);
    }
}
