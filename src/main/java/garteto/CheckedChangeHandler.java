package garteto;

import android.view.View;
import android.widget.CompoundButton;

import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity;
import com.ixrilix.modules.login.views.activities.LoginActivity;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoWidget;
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity;

/**
 * Checked-change listener shared by several owners, chosen by kind: 0 the auto refill terms box
 * (the accept button follows it), 4 the login screen's remember-me box (stored under
 * is_remember_me_enabled, which the sign-in and the login binding read), 5 a medicine-chest field's
 * switch (handed on to the listener its owner set), 6 the medical info widget's "no known issue"
 * box (the search hides while it is checked, then the host re-checks submit), 7 the dashboard
 * pharmacy card's toggle (its content shows while checked), 8 the notification opt-in switch (the
 * channel rows show while opted in, then the save button is refreshed).
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public CheckedChangeHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                ((AutoRefillConfirmationActivity) owner).setSubmitEnabled(isChecked);
                return;
            case 4:
                CoroutineLauncher.preferences().edit().putBoolean("is_remember_me_enabled", isChecked).apply();
                return;
            case 5: {
                MCFieldItem field = (MCFieldItem) owner;
                // No listener set by the owner: the change stays on the switch.
                CompoundButton.OnCheckedChangeListener listener = field.onCheckedChangeListener;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                return;
            }
            case 6: {
                MedicalInfoWidget widget = (MedicalInfoWidget) owner;
                widget.binding.searchWidget.setRootVisibility(Boolean.valueOf(!isChecked));
                NoArgFunction callback = widget.onSubmitEnableDisable;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 7:
                ((PharmacyFragment) owner).getBinding().contentView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                return;
            case 8: {
                NotificationSettingsNewActivity activity = (NotificationSettingsNewActivity) owner;
                activity.setCommunicationVisibility(!isChecked);
                activity.updateSaveButton();
                return;
            }
            default:
                throw new IllegalArgumentException("CheckedChangeHandler kind " + kind);
        }
    }
}
