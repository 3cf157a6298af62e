package garteto;

import com.ixrilix.modules.alertsnotification.views.activities.DialogNotificationActivity;

/**
 * The dialog notification screen's lazies: 0 is the notification repository (marks the shown
 * notification read), 1 the notifications view model, as NotificationActivity resolves it.
 */
public final class DialogLazyProvider implements Supplier {
    public final int kind;
    public final DialogNotificationActivity activity;

    public DialogLazyProvider(DialogNotificationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return CoroutineUtils.scopeOf(this.activity).get(ClassRefs.of(NotificationRepository.class), null, null);
        }
        return new LazyProvider(7, this.activity).invoke();
    }
}
