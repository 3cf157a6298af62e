/*
 * References to the views of an email, call and SMS preference layout, plus an opt-in switch, are
 * looked up once in the constructor so callers can set text, images and listeners on them.
 * dirtyFlags is the class's only non-final field: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports it, each under the instance lock.
 */
package garteto;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.content_notification_preference_new. Each view is found by its id; the layout
 * binds no variables.
 */
public class RadioRowBinding extends ViewDataBinding {
    /**
     * Each of the three channels has a radio image, a row, an option view and a text view.
     * findViewById leaves a field null when its id is not in the inflated layout.
     */
    public final ImageView emailRadio;
    public final ImageView callRadio;
    public final ImageView smsRadio;
    /**
     * Only call and SMS have a phone layout and a phone selector; email has neither.
     */
    public final View callPhoneLayout;
    public final View smsPhoneLayout;
    public final TextView callPhoneSelector;
    public final TextView smsPhoneSelector;
    public final CompoundButton optInSwitch;
    public final View emailRow;
    public final View callRow;
    public final View smsRow;
    public final TextView emailText;
    public final TextView callPhoneText;
    public final TextView smsPhoneText;
    public final View emailOption;
    public final View callOption;
    public final View smsOption;
    /**
     * 1 means a pass is pending and 0 means none; it is read and written only inside synchronized
     * (this) blocks.
     */
    public long dirtyFlags;

    public RadioRowBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.emailRadio = root.findViewById(R.id.email_radio);
        this.callRadio = root.findViewById(R.id.call_radio);
        this.smsRadio = root.findViewById(R.id.sms_radio);
        this.callPhoneLayout = root.findViewById(R.id.call_phone_layout);
        this.smsPhoneLayout = root.findViewById(R.id.sms_phone_layout);
        this.callPhoneSelector = root.findViewById(R.id.call_phone_selector);
        this.smsPhoneSelector = root.findViewById(R.id.sms_phone_selector);
        this.optInSwitch = root.findViewById(R.id.opt_in_switch);
        this.emailRow = root.findViewById(R.id.email_row);
        this.callRow = root.findViewById(R.id.call_row);
        this.smsRow = root.findViewById(R.id.sms_row);
        this.emailText = root.findViewById(R.id.email_text);
        this.callPhoneText = root.findViewById(R.id.call_phone_text);
        this.smsPhoneText = root.findViewById(R.id.sms_phone_text);
        this.emailOption = root.findViewById(R.id.email_option);
        this.callOption = root.findViewById(R.id.call_option);
        this.smsOption = root.findViewById(R.id.sms_option);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // The binding starts with a pending pass, so hasPendingBindings is true until
        // executeBindings first runs.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set inside the lock, but the rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, though only 1 is ever written.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
