/*
 * Handles clicks on the notification phones screen, with action choosing the outcome. Action 0
 * opens the add-phone screen for a result, and any other value returns the chosen phone to the
 * caller and closes the screen. Both paths read and write fields of the owning
 * NotificationPhonesActivity, and the listener keeps nothing besides that activity and action.
 */
package garteto;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.ixrilix.modules.alertsnotification.views.activities.AddPhonePrefActivity;
import com.ixrilix.modules.alertsnotification.views.activities.NotificationPhonesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickListener implements View.OnClickListener
{
    public final int action;
    public final NotificationPhonesActivity activity;
    
    public NotificationClickListener(final NotificationPhonesActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final NotificationPhonesActivity activity = this.activity;
        switch (action) {
            case 0: {
                // isAddingPhone is cleared before launch, and the add-phone screen's result comes
                // back under request code 400.
                activity.isAddingPhone = false;
                final Intent intent = new Intent(activity, AddPhonePrefActivity.class);
                final Bundle extras = new Bundle();
                extras.putBoolean("IS_NOTIFICATION", true);
                extras.putString("type", activity.from);
                final Boolean fromNotificationSettings = activity.fromNotificationSettings;
                boolean booleanValue;
                // A null fromNotificationSettings is sent as false.
                if (fromNotificationSettings != null) {
                    booleanValue = fromNotificationSettings;
                }
                else {
                    booleanValue = false;
                }
                extras.putBoolean("from_notification_settings", booleanValue);
                intent.putExtras(extras);
                activity.startActivityForResult(intent, 400);
                return;
            }
            default: {
                final int defaultRequestCode = NotificationPhonesActivity.DEFAULT_REQUEST_CODE;
                final Intent resultIntent = new Intent();
                final Bundle resultExtras = new Bundle();
                final Object settings = CommonUtils.settingsLazy;
                // The phone is stored with its formatting stripped, and the id as decimal text, or
                // null when pendingId is null.
                resultExtras.putString("SELECTED_PHONE", CommonUtils.stripPhoneFormatting(activity.pendingPhone));
                final Long pendingId = activity.pendingId;
                resultExtras.putString("selected_phone_id", (pendingId != null) ? String.valueOf(pendingId.longValue()) : null);
                if (activity.getIntent().getExtras() != null) {
                    // Launch extras are copied after the phone keys, so any SELECTED_PHONE or
                    // selected_phone_id already in the launching intent replaces the values just
                    // set.
                    resultExtras.putAll(activity.getIntent().getExtras());
                    final BaseBundle launchExtras = activity.getIntent().getExtras();
                    Intrinsics.checkNotNull(launchExtras);
                    // getInt returns 0 when Category is absent, which selects the first
                    // NotificationType, and a value outside the enum's range throws
                    // ArrayIndexOutOfBoundsException.
                    final int category = launchExtras.getInt("Category");
                    final Bundle bundle = new Bundle();
                    // values()[category].ordinal() equals category, so Category 0 logs
                    // refill_reminder, 1 logs shipping and 2 logs prescription_request; any other
                    // in-range value logs nothing, and so does a null event name.
                    final int ordinal = NotificationType.values()[category].ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2 && activity.getEventName() != null) {
                                bundle.putString("notification_category", "prescription_request");
                                activity.trackEvent(activity.getEventName(), bundle, "NOTIFICATION PREFERENCE SCREEN");
                            }
                        }
                        else if (activity.getEventName() != null) {
                            bundle.putString("notification_category", "shipping");
                            activity.trackEvent(activity.getEventName(), bundle, "NOTIFICATION PREFERENCE SCREEN");
                        }
                    }
                    else if (activity.getEventName() != null) {
                        bundle.putString("notification_category", "refill_reminder");
                        activity.trackEvent(activity.getEventName(), bundle, "NOTIFICATION PREFERENCE SCREEN");
                    }
                }
                resultIntent.putExtras(resultExtras);
                // The result is set before finish so that the caller receives RESULT_OK with the
                // phone extras.
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                return;
            }
        }
    }
}
