/*
 * Value holder wrapping one NotificationParent, with equality, hash and text all based on that
 * parent alone.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class AlertNotification {
    public final NotificationParent parent;

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof AlertNotification)) {
                return false;
            }
            // Intrinsics.areEqual is a null-safe equals, so two holders with null parents compare
            // equal.
            if (!Intrinsics.areEqual(this.parent, ((AlertNotification) object).parent)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.parent.hashCode();
    }

    @Override
    public final String toString() {
        return "AlertNotification(parent=" + (Object)this.parent + ')';
    }

    public AlertNotification(int n, NotificationParent parent) {
        // Bit 0 of the mask says the parent was supplied: n=1 keeps the argument, while n=0
        // ignores it and builds a fresh NotificationParent.
        if ((n & 1) == 0) {
            this.parent = new NotificationParent();
            return;
        }
        this.parent = parent;
    }

    public AlertNotification() {
        NotificationParent notificationParent = new NotificationParent();
        this.parent = notificationParent;
    }
}
