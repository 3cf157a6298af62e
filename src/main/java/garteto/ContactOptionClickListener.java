package garteto;

import android.view.View;

import com.ixrilix.modules.notificationsettings.models.network.response.PrefData;
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsActivity;

/**
 * The channel radios of a legacy notification preference card (NotificationSettingsActivity): kind
 * 0 is the e-mail radio, 1 the call radio and 2 the text radio, in the order updateRadioSelection
 * marks them; a click saves that channel for the card's notification type.
 */
public final class ContactOptionClickListener implements View.OnClickListener {
    public final NotificationSettingsActivity activity;
    public final NotificationType notificationType;
    public final PrefData prefData;
    public final PrescriberCardBinding binding;
    public final int kind;

    public ContactOptionClickListener(NotificationSettingsActivity activity, NotificationType notificationType, PrefData prefData, PrescriberCardBinding binding, int kind) {
        this.activity = activity;
        this.notificationType = notificationType;
        this.prefData = prefData;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CommunicationType contactMethod;
        switch (this.kind) {
            case 0:
                contactMethod = CommunicationType.EMAIL;
                break;
            case 1:
                contactMethod = CommunicationType.CALL;
                break;
            default:
                contactMethod = CommunicationType.SMS;
                break;
        }
        this.activity.applyContactChoice(this.notificationType, contactMethod, this.prefData, this.binding);
    }
}
