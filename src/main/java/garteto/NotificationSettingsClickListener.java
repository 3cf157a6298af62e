/*
 * Handles clicks on the notification settings screen, with kind choosing one of six actions
 * against the activity and its root binding. Kinds 0 and 1 open NotificationPhonesActivity for a
 * result, passing along the activity's current phone selections. Kind 2 shows a time zone wheel
 * picker, and kind 3 validates the form and launches a save on an IO coroutine. Kind 4 toggles one
 * icon and the expanded state, and any other value toggles another icon and the highlighted state.
 * All state is read from or written to the activity, so a listener holds only its kind and
 * activity.
 */
package garteto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.alertsnotification.views.activities.NotificationPhonesActivity;
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail;
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class NotificationSettingsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 select a specific action; every other value, including negatives, runs the
     * default branch.
     */
    public final int kind;
    public final NotificationSettingsNewActivity activity;

    public NotificationSettingsClickListener(NotificationSettingsNewActivity notificationSettingsNewActivity, int i) {
        this.kind = i;
        this.activity = notificationSettingsNewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
            // With the opt-in switch off, the tap does nothing. The result comes back under
            // request code 201, which tells it apart from the SMS picker's 202.
            if (((CartItemViewHolder) this.activity.getRootBinding()).model.optInSwitch.isChecked()) {
                NotificationSettingsNewActivity notificationSettingsNewActivity = this.activity;
                Intent intent = new Intent(this.activity, NotificationPhonesActivity.class);
                Bundle bundle = new Bundle();
                // Only FROM and the request code differ from kind 1; the remaining extras are
                // built the same way.
                bundle.putString("FROM", "PHONE");
                bundle.putInt("Category", 0);
                // Intrinsics.areEqual accepts a null communicationType, which falls through to the
                // SMS text. A null text field passes null to stripPhoneFormatting.
                if (Intrinsics.areEqual(notificationSettingsNewActivity.communicationType, "phone")) {
                    CharSequence text = ((CartItemViewHolder) notificationSettingsNewActivity.getRootBinding()).model.callPhoneText.getText();
                    bundle.putString("selected_number", CommonUtils.stripPhoneFormatting(text != null ? text.toString() : null));
                } else {
                    CharSequence text = ((CartItemViewHolder) notificationSettingsNewActivity.getRootBinding()).model.smsPhoneText.getText();
                    bundle.putString("selected_number", CommonUtils.stripPhoneFormatting(text != null ? text.toString() : null));
                }
                bundle.putBoolean("from_notification_settings", true);
                bundle.putString("selected_sms_phone", notificationSettingsNewActivity.smsPhone);
                Long l2 = notificationSettingsNewActivity.smsPhoneId;
                // Boxed ids are stored as decimal strings, or null when unset; for example, 42L
                // becomes "42".
                bundle.putString("selected_sms_phone_id", l2 != null ? String.valueOf(l2.longValue()) : null);
                Long l3 = notificationSettingsNewActivity.automatedCallPhoneId;
                bundle.putString("selected_automated_call_phone_id", l3 != null ? String.valueOf(l3.longValue()) : null);
                bundle.putString("selected_automated_call_phone", notificationSettingsNewActivity.automatedCallPhone);
                // The full notification settings object travels as a Parcelable extra.
                bundle.putParcelable("notification_response", notificationSettingsNewActivity.notificationSettings);
                intent.putExtras(bundle);
                notificationSettingsNewActivity.startActivityForResult(intent, 201);
                return;
            }
            return;
            case 1:
            if (((CartItemViewHolder) this.activity.getRootBinding()).model.optInSwitch.isChecked()) {
                NotificationSettingsNewActivity notificationSettingsNewActivity2 = this.activity;
                Intent intent2 = new Intent(this.activity, NotificationPhonesActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("FROM", "SMS");
                bundle2.putInt("Category", 0);
                if (Intrinsics.areEqual(notificationSettingsNewActivity2.communicationType, "phone")) {
                    CharSequence text = ((CartItemViewHolder) notificationSettingsNewActivity2.getRootBinding()).model.callPhoneText.getText();
                    bundle2.putString("selected_number", CommonUtils.stripPhoneFormatting(text != null ? text.toString() : null));
                } else {
                    CharSequence text = ((CartItemViewHolder) notificationSettingsNewActivity2.getRootBinding()).model.smsPhoneText.getText();
                    bundle2.putString("selected_number", CommonUtils.stripPhoneFormatting(text != null ? text.toString() : null));
                }
                bundle2.putBoolean("from_notification_settings", true);
                bundle2.putString("selected_sms_phone", notificationSettingsNewActivity2.smsPhone);
                bundle2.putString("selected_automated_call_phone", notificationSettingsNewActivity2.automatedCallPhone);
                Long l4 = notificationSettingsNewActivity2.smsPhoneId;
                bundle2.putString("selected_sms_phone_id", l4 != null ? String.valueOf(l4.longValue()) : null);
                Long l5 = notificationSettingsNewActivity2.automatedCallPhoneId;
                bundle2.putString("selected_automated_call_phone_id", l5 != null ? String.valueOf(l5.longValue()) : null);
                bundle2.putParcelable("notification_response", notificationSettingsNewActivity2.notificationSettings);
                intent2.putExtras(bundle2);
                notificationSettingsNewActivity2.startActivityForResult(intent2, 202);
                return;
            }
            return;
            case 2:
            // timeZoneNames supplies both the picker's entries and its default choice.
            List timeZoneArray = this.activity.timeZoneNames;
            String currentlySelectedTimeZone = ((CartItemViewHolder) this.activity.getRootBinding()).priceView.getText().toString();
            // The placeholder label counts as no choice, and no choice defaults to the first
            // listed name. An empty timeZoneNames list makes get(0) throw
            // IndexOutOfBoundsException.
            if (Intrinsics.areEqual(currentlySelectedTimeZone, "Select Time Zone")) {
                currentlySelectedTimeZone = null;
            }
            if (currentlySelectedTimeZone == null) {
                currentlySelectedTimeZone = (String) timeZoneArray.get(0);
            }
            String title = "Select Time Zone";
            NotificationSettingsCallback onItemSelected = new NotificationSettingsCallback(this.activity, 2);
            // The picker is stored in the activity's settingsState and then shown under the tag
            // wheelPickerFragment. NotificationSettingsCallback with kind 2 is passed as its
            // onItemSelected argument.
            this.activity.settingsState = new WheelPickerFragment(timeZoneArray, title, currentlySelectedTimeZone, onItemSelected);
            WheelPickerFragment wheelPickerFragment = this.activity.settingsState;
            wheelPickerFragment.show(this.activity.getSupportFragmentManager(), "wheelPickerFragment");
            return;
            case 3:
            int notificationType = 0;
            // The displayed time zone label is looked up in timeZoneNameToAbbreviation. A label
            // missing from the map leaves timeZone null, which stops the save below.
            Map timeZones = (Map) this.activity.timeZoneNameToAbbreviation;
            // The activity's exception handler is attached to whichever save coroutine starts
            // below.
            CoroutineExceptionHandler coroutineExceptionHandler = this.activity.getConfigCursor();
            String mappedTimeZone = (String) timeZones.get(((CartItemViewHolder) this.activity.getRootBinding()).priceView.getText().toString());
            String timeZone = mappedTimeZone == null ? null : mappedTimeZone;
            String communicationType = this.activity.communicationType;
            if (communicationType != null) {
                // Switching on hashCode and then confirming with equals maps exactly "phone" to 1,
                // "sms" to 2 and "email" to 3. Null, "none" and any other string keep 0.
                switch (communicationType.hashCode()) {
                    case 114009:
                        if (communicationType.equals("sms")) {
                            notificationType = 2;
                            break;
                        }
                        break;
                    case 96619420:
                        if (communicationType.equals("email")) {
                            notificationType = 3;
                            break;
                        }
                        break;
                    case 106642798:
                        if (communicationType.equals("phone")) {
                            notificationType = 1;
                            break;
                        }
                        break;
                }
            }
            // Phone and SMS need a non-blank number in their field. A null text skips the check,
            // while a blank one shows a toast and aborts before the time zone check.
            if (notificationType == 1) {
                CharSequence phoneText = ((CartItemViewHolder) this.activity.getRootBinding()).model.callPhoneText.getText();
                if (phoneText != null) {
                    String phone = phoneText.toString();
                    if (phone != null && TextChecks.isBlank(phone)) {
                        CommonUtils.showToast(0, "Please select phone number");
                        return;
                    }
                }
            }
            if (notificationType == 2) {
                CharSequence smsText = ((CartItemViewHolder) this.activity.getRootBinding()).model.smsPhoneText.getText();
                if (smsText != null) {
                    String sms = smsText.toString();
                    if (sms != null && TextChecks.isBlank(sms)) {
                        CommonUtils.showToast(0, "Please select phone number");
                        return;
                    }
                }
            }
            // The time zone is checked after the phone fields, so a form missing both reports only
            // the phone number.
            if (timeZone == null) {
                CommonUtils.showToast(0, "Please select timezone");
                return;
            } else if (Intrinsics.areEqual(this.activity.communicationType, "email") || Intrinsics.areEqual(this.activity.communicationType, "none")) {
                // Reached only for email or none; every other value, including null, goes to
                // PostNotificationSettingsCoroutine in the final branch.
                PostOrPatchNotificationSettingsNewRequestForEmail notificationEmailReq = new PostOrPatchNotificationSettingsNewRequestForEmail();
                Integer num = this.activity.pendingRequestCode;
                // A null pendingRequestCode is sent as id 0.
                notificationEmailReq.setId(num == null ? 0 : num);
                // For "none", notificationType is already 0, so both branches send the same value;
                // email sends 3.
                if (Intrinsics.areEqual(this.activity.communicationType, "none")) {
                    notificationEmailReq.setModalityTypeId(0);
                } else {
                    notificationEmailReq.setModalityTypeId(notificationType);
                }
                // On this path PHI is excluded, and the start and end times are both fixed at
                // 12:00:00.
                notificationEmailReq.setIncludePHI(false);
                // Opt-in is read from the switch at click time.
                notificationEmailReq.setOptIn(((CartItemViewHolder) this.activity.getRootBinding()).model.optInSwitch.isChecked());
                notificationEmailReq.setTimeZone(timeZone);
                notificationEmailReq.setPreferredStartTime("12:00:00");
                notificationEmailReq.setPreferredEndTime("12:00:00");
                NotificationSettingsNewActivity notificationSettingsNewActivity3 = this.activity;
                // Each click builds a new CoroutineScope on Dispatchers.IO and launches the
                // request-carrying CoroutineTaskContinuation in it.
                CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), coroutineExceptionHandler, null, new CoroutineTaskContinuation(notificationSettingsNewActivity3, notificationEmailReq, null, 9), 2);
                return;
            } else {
                NotificationSettingsNewActivity notificationSettingsNewActivity4 = this.activity;
                // notificationType here is 1 for phone, 2 for sms, or 0 for null and unrecognised
                // types.
                CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), coroutineExceptionHandler, null, new PostNotificationSettingsCoroutine(notificationSettingsNewActivity4, notificationType, timeZone, null), 2);
                return;
            }
            // Flips the icon first and then reads its new state. When selected, it sets the
            // collapse description and calls setExpanded(true); otherwise it sets the expand
            // description and calls setExpanded(false).
            case 4:
            ((CartItemViewHolder) this.activity.getRootBinding()).icon.setSelected(!((CartItemViewHolder) this.activity.getRootBinding()).icon.isSelected());
            if (((CartItemViewHolder) this.activity.getRootBinding()).icon.isSelected()) {
                NotificationSettingsNewActivity notificationSettingsNewActivity5 = this.activity;
                ((CartItemViewHolder) this.activity.getRootBinding()).icon.setContentDescription(notificationSettingsNewActivity5.getString(R.string.content_desc_collapse));
                ((CartItemViewHolder) this.activity.getRootBinding()).setExpanded(true);
                return;
            }
            NotificationSettingsNewActivity notificationSettingsNewActivity6 = this.activity;
            ((CartItemViewHolder) this.activity.getRootBinding()).icon.setContentDescription(notificationSettingsNewActivity6.getString(R.string.content_desc_expand));
            ((CartItemViewHolder) this.activity.getRootBinding()).setExpanded(false);
            return;
            // Same toggle pattern on actionIcon, driving setHighlighted instead of setExpanded.
            default:
            ((CartItemViewHolder) this.activity.getRootBinding()).actionIcon.setSelected(!((CartItemViewHolder) this.activity.getRootBinding()).actionIcon.isSelected());
            if (((CartItemViewHolder) this.activity.getRootBinding()).actionIcon.isSelected()) {
                NotificationSettingsNewActivity notificationSettingsNewActivity7 = this.activity;
                ((CartItemViewHolder) this.activity.getRootBinding()).actionIcon.setContentDescription(notificationSettingsNewActivity7.getString(R.string.content_desc_collapse));
                ((CartItemViewHolder) this.activity.getRootBinding()).setHighlighted(true);
                return;
            }
            NotificationSettingsNewActivity notificationSettingsNewActivity8 = this.activity;
            ((CartItemViewHolder) this.activity.getRootBinding()).actionIcon.setContentDescription(notificationSettingsNewActivity8.getString(R.string.content_desc_expand));
            ((CartItemViewHolder) this.activity.getRootBinding()).setHighlighted(false);
            return;
        }
    }

    public NotificationSettingsClickListener(NotificationSettingsNewActivity notificationSettingsNewActivity, int i, boolean marker) {
        this.kind = i;
        this.activity = notificationSettingsNewActivity;
    }

}
