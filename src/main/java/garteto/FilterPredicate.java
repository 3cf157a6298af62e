/*
 * Wraps either a Kotlin lambda or a NotificationData in a Java Predicate, so one class serves both
 * lambda filters and a same-log-id filter.
 */
package garteto;

import com.ixrilix.modules.alertsnotification.models.NotificationData;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One predicate class covers several filters. kind decides how target is used: kind 4 compares
 * notifications, every other kind invokes target, a Kotlin lambda (Function1).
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
        // Every kind except 4 takes the same path: it invokes the lambda and unboxes the result.
        // The lambda must therefore return a non-null Boolean, or the cast or unboxing throws.
        switch (this.kind) {
            case 0:
                return ((Boolean) ((Function1) this.target).invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) ((Function1) this.target).invoke(obj)).booleanValue();
            case 2:
                Function1 koinModuleLambda = (Function1) this.target;
                return ((Boolean) koinModuleLambda.invoke(obj)).booleanValue();
            case 3:
                Function1 koinModuleLambda2 = (Function1) this.target;
                return ((Boolean) koinModuleLambda2.invoke(obj)).booleanValue();
            // Kind 4 keeps notifications whose log id matches the target's, compared with Intrinsics.areEqual.
            case 4:
                NotificationData notificationData = (NotificationData) this.target;
                NotificationData notificationData2 = (NotificationData) obj;
                // A null candidate throws here before any comparison is made.
                Intrinsics.checkNotNullParameter(notificationData2, "notificationData1");
                // areEqual treats two null log ids as equal, so a target without an id matches
                // every candidate that also lacks one.
                return Intrinsics.areEqual(notificationData2.getNotificationLogId(), notificationData.getNotificationLogId());
            case 5:
                return ((Boolean) ((Function1) this.target).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((Function1) this.target).invoke(obj)).booleanValue();
        }
    }
}
