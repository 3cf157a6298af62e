/*
 * Keeps the notification preference layout's views as final fields, each assigned once from the
 * constructor arguments a subclass passes, plus the three row-enabled values as mutable fields.
 * The three preference rows are themselves NotificationPreferenceBinding instances, so a row's
 * inner views are reached through its nested binding. Callers change a row-enabled value through
 * the three abstract setters, whose handling of the value is left to the subclass.
 */
package garteto;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeButton;

/**
 * Base of the notification settings screen's binding (activity_notification_preference): the three
 * included preference rows, their expand buttons and containers, the help link and the submit
 * button, in the order NotificationSettingsBinding passes them. The three row-enabled values are
 * bound variables.
 */
public abstract class NotificationSettingsBindingBase extends BaseViewHolder2 {
    /**
     * All three rows share one binding type; which one is which depends only on the argument order
     * the subclass uses.
     */
    public final NotificationPreferenceBinding refillReminderView;
    public final NotificationPreferenceBinding shippingNotificationView;
    public final NotificationPreferenceBinding medicationRequestView;
    public final ImageButton expandMedicationRequest;
    public final ConstraintLayout expandMedicationRequestContainer;
    public final ImageButton expandRefillReminder;
    public final ConstraintLayout expandRefillReminderContainer;
    public final ImageButton expandShippingNotifications;
    public final ConstraintLayout expandShippingNotificationsContainer;
    public final TextView helpCentreLinkText;
    public final ThemeButton submit;
    /**
     * Each enabled flag holds false, Java's default for a boolean field, until a setter or
     * subclass code assigns it.
     */
    public boolean isRefillReminderEnabled;
    public boolean isShippingEnabled;
    public boolean isMedicationRequestEnabled;

    // Three observed fields: the three included rows.
    protected NotificationSettingsBindingBase(Object bindingComponent, View root,
            NotificationPreferenceBinding refillReminder, NotificationPreferenceBinding shippingNotification,
            NotificationPreferenceBinding medicationRequest, ImageButton expandMedicationRequest,
            ConstraintLayout expandMedicationRequestContainer, ImageButton expandRefillReminder,
            ConstraintLayout expandRefillReminderContainer, ImageButton expandShippingNotifications,
            ConstraintLayout expandShippingNotificationsContainer, TextView helpCentreLinkText,
            ThemeButton submit) {
        super(3, root, bindingComponent);
        // Every view field is final and set only here, so the views stay fixed for the binding's
        // life; a null argument stays null.
        this.refillReminderView = refillReminder;
        this.shippingNotificationView = shippingNotification;
        this.medicationRequestView = medicationRequest;
        this.expandMedicationRequest = expandMedicationRequest;
        this.expandMedicationRequestContainer = expandMedicationRequestContainer;
        this.expandRefillReminder = expandRefillReminder;
        this.expandRefillReminderContainer = expandRefillReminderContainer;
        this.expandShippingNotifications = expandShippingNotifications;
        this.expandShippingNotificationsContainer = expandShippingNotificationsContainer;
        this.helpCentreLinkText = helpCentreLinkText;
        this.submit = submit;
    }

    /**
     * Abstract, so whether the flag is stored and the layout rebound is up to the subclass.
     */
    public abstract void setRefillReminderEnabled(boolean isRefillReminderEnabled);

    public abstract void setShippingEnabled(boolean isShippingEnabled);

    public abstract void setMedicationRequestEnabled(boolean isMedicationRequestEnabled);
}
