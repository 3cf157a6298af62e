package garteto;

import android.view.View;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.alertsnotification.models.NotificationData;

/**
 * The dialog notification layout's binding with its variable: the notification whose subject and
 * action label it shows. DialogNotificationActivity reads the same binding as
 * DialogNotificationBinding (its body text view), so this base extends it.
 */
public abstract class AlertNotificationBindingBase extends DialogNotificationBinding {
    public final ThemeButton ctaButton;
    public final ThemeTextView close;
    public final ThemeTextView messageView;
    public NotificationData notification;

    protected AlertNotificationBindingBase(BindingComponent bindingComponent, View root, ThemeButton ctaButton, ThemeTextView close, ThemeTextView messageView) {
        super(bindingComponent, root);
        this.ctaButton = ctaButton;
        this.close = close;
        this.messageView = messageView;
    }
}
