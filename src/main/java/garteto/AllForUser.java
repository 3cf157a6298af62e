/*
 * Immutable value pairing a Notification2 parent with a master person id. Equality and hashing
 * cover both fields. The mask constructor builds it from decoded data: bit 2 (masterPersonId) must
 * be set, and bit 1 tells whether a parent was supplied.
 */
package garteto;

public final class AllForUser {

    public final Notification2 parent;
    public final String masterPersonId;

    public AllForUser(int mask, Notification2 notification2, String str) {
        // Mask 3 keeps the given parent, mask 2 gets a fresh default Notification2, and mask 1
        // takes the missing-field error path.
        if (2 != (mask & 2)) {
            RuntimeHelpers.throwMissingFieldException(mask, 2, AllForUserSerializer.INSTANCE.getDescriptor());
            throw null;
        } else if ((mask & 1) == 0) {
            this.parent = new Notification2();
        } else {
            this.parent = notification2;
        }
        this.masterPersonId = str;
    }

    public AllForUser(String str) {
        Notification2 notification = new Notification2();
        this.parent = notification;
        this.masterPersonId = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllForUser)) {
            return false;
        }
        AllForUser allForUser = (AllForUser) obj;
        if (!Checks.areEqual(this.parent, allForUser.parent) || !Checks.areEqual(this.masterPersonId, allForUser.masterPersonId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the 31-multiplier combination. A null masterPersonId adds 0, while parent is taken
        // to be non-null.
        int hashCode = this.parent.hashCode() * 31;
        String str = this.masterPersonId;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "AllForUser(parent=" + this.parent + ", masterPersonId=" + this.masterPersonId + ")";
    }
}
