package garteto;

import com.ixrilix.modules.alertsnotification.models.NotificationData;

/** The checks the alert notification layout's binding expressions call. */
public final class BindingHelper {
    private BindingHelper() {
    }

    public static boolean isBlankOrNull(String string) {
        return CommonUtils.isBlankOrNull(string);
    }

    /**
     * The action button opens the screen its ctaName names (DialogNotificationActivity's
     * onButtonClicked), so a notification with no action name hides it.
     */
    public static boolean shouldHideCta(NotificationData notification) {
        return notification == null || CommonUtils.isBlankOrNull(notification.getCtaName());
    }
}
