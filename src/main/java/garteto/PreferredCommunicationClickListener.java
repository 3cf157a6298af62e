package garteto;

import android.view.View;

import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity;

/**
 * A tap on one of the notification screen's channel options picks that channel, by kind: 0
 * e-mail, 1 SMS, 2 automated call. The radio icons, phone rows and contact texts follow the pick,
 * then the save button is refreshed, since the pick may differ from the stored channel.
 */
public final class PreferredCommunicationClickListener implements View.OnClickListener {
    public final NotificationSettingsNewActivity activity;
    public final RadioRowBinding communication;
    public final int kind;

    public PreferredCommunicationClickListener(NotificationSettingsNewActivity activity, RadioRowBinding communication, int kind) {
        this.activity = activity;
        this.communication = communication;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CommunicationType type;
        switch (this.kind) {
            case 0:
                type = CommunicationType.EMAIL;
                break;
            case 1:
                type = CommunicationType.SMS;
                break;
            default:
                type = CommunicationType.CALL;
                break;
        }
        this.activity.updateRadioButtons(type, this.communication);
        this.activity.updateSaveButton();
    }
}
