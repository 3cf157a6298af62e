package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;

/**
 * Base of the request-sent screen's binding (activity_request_prescription_success): the continue
 * button and the two texts, in the order the binding passes them (btn_continue, sub_text, text).
 */
public abstract class NotificationBindingBase extends ViewDataBinding {
    /** The continue button. */
    public final ThemeButton refillReminderView;
    /** The sub text. */
    public final IxriLixTextView shippingNotificationView;
    /** The main text. */
    public final IxriLixTextView medicationRequestView;

    public NotificationBindingBase(DataBindingComponent bindingComponent, View root, ThemeButton continueButton,
            IxriLixTextView subText, IxriLixTextView text) {
        super(bindingComponent, root, 0);
        this.refillReminderView = continueButton;
        this.shippingNotificationView = subText;
        this.medicationRequestView = text;
    }
}
