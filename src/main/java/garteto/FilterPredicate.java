package garteto;

import com.ixrilix.modules.alertsnotification.models.NotificationData;

import java.util.function.Predicate;

/**
 * One predicate class covers several filters. kind decides how target is cast and invoked, and a
 * kind paired with the wrong target fails with ClassCastException.
 */
public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public FilterPredicate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Boolean) ((PrescriptionFilter) this.target).invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) ((ItemFilter) this.target).invoke(obj)).booleanValue();
            case 2:
                KoinModuleLambda koinModuleLambda = (KoinModuleLambda) this.target;
                return ((Boolean) koinModuleLambda.invoke(obj)).booleanValue();
            case 3:
                KoinModuleLambda koinModuleLambda2 = (KoinModuleLambda) this.target;
                return ((Boolean) koinModuleLambda2.invoke(obj)).booleanValue();
            // Kind 4 keeps notifications whose log id matches the target's, compared with ee3.j.
            case 4:
                NotificationData notificationData = (NotificationData) this.target;
                NotificationData notificationData2 = (NotificationData) obj;
                ee3.q("notificationData1", notificationData2);
                return ee3.j(notificationData2.getNotificationLogId(), notificationData.getNotificationLogId());
            case 5:
                return ((Boolean) ((UiActionDispatcher) this.target).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((SwitchFunction) this.target).invoke(obj)).booleanValue();
        }
    }
}
