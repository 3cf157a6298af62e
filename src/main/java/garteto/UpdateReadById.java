/*
 * Value pairing a notification id with an AlertNotification parent, with equality over both
 * fields; the mask constructor builds it from a bit mask of supplied fields.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateReadById {
    public final AlertNotification parent;
    public final String notificationId;

    public UpdateReadById(String notificationId) {
        this.parent = new AlertNotification();
        this.notificationId = notificationId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof UpdateReadById)) return false;
        final UpdateReadById updateReadById = (UpdateReadById) object;
        if (!Intrinsics.areEqual(this.parent, updateReadById.parent)) return false;
        if (!Intrinsics.areEqual(this.notificationId, updateReadById.notificationId))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final AlertNotification alertNotification = this.parent;
        // Hashes the parent's own parent field rather than the parent object, then mixes in
        // notificationId as 31 * h + idHash, with a null id counting as 0.
        int result = alertNotification.parent.hashCode();
        final String string = this.notificationId;
        result = (result * 31 + (string == null ? 0 : string.hashCode()));
        return result;
    }

    @Override
    public final String toString() {
        final String string = "UpdateReadById(parent=" + this.parent + ", notificationId=" + this.notificationId + ")";
        return string;
    }

    // Bit 0 of the mask marks parent as supplied; bit 1 (notificationId) is required.
    public UpdateReadById(int n, AlertNotification alertNotification, String notificationId) {
        // Without bit 1 the call reports the missing field through fm1.b0 and then throws, so no
        // instance is made; for example n = 1 fails, n = 2 gets a new AlertNotification and n = 3
        // keeps the given one.
        if (2 != (n & 2)) {
            fm1.b0(n, 2, xp.a.d());
            throw null;
        }
        if ((n & 1) == 0) this.parent = new AlertNotification();
        else this.parent = alertNotification;
        this.notificationId = notificationId;
    }
}
