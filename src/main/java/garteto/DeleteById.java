/*
 * A value naming a notification to delete, with a NotificationParent and a notification id. The
 * mask constructor is the deserialization path: when bit 1 is absent it calls ViewModelScope.b0
 * with the serializer's descriptor and does not return normally. When bit 0 is clear it supplies a
 * fresh NotificationParent. The one-argument constructor also uses a fresh parent.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteById {
    public final NotificationParent parent;
    public final String notificationId;

    // Bit 0 of the mask marks parent as present, bit 1 the required notificationId.
    public DeleteById(int i, NotificationParent parentValue, String str) {
        if (2 != (i & 2)) {
            ViewModelScope.b0(i, 2, DeleteByIdSerializer.INSTANCE.d());
            throw null;
        }
        // Example: mask 2 gives a fresh default parent, and mask 3 keeps parentValue.
        if ((i & 1) == 0) {
            this.parent = new NotificationParent();
        } else {
            this.parent = parentValue;
        }
        this.notificationId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteById)) {
            return false;
        }
        DeleteById deleteById = (DeleteById) obj;
        if (!Intrinsics.areEqual(this.parent, deleteById.parent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationId, deleteById.notificationId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Takes the hash of the parent's value, multiplies it by 31 and adds the id's hash, or 0
        // when the id is null.
        int iHashCode = this.parent.value.hashCode() * 31;
        String str = this.notificationId;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "DeleteById(parent=" + this.parent + ", notificationId=" + this.notificationId + ")";
    }

    public DeleteById(String str) {
        this.parent = new NotificationParent();
        this.notificationId = str;
    }
}
