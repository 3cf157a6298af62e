/*
 * Value holder for one RequestIdentity parent, compared and hashed through it.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class Notification2 {
    public final RequestIdentity parent;

    public Notification2() {
        this.parent = new RequestIdentity();
    }
    /**
     * Bit 1 of mask chooses the argument: mask 1 keeps parent, mask 0 ignores it and creates a
     * fresh RequestIdentity.
     */
    public Notification2(int mask, RequestIdentity parent) {
        this.parent = (mask & 1) == 0 ? new RequestIdentity() : parent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Notification2)) {
            return false;
        }
        return Intrinsics.areEqual(this.parent, ((Notification2) obj).parent);
    }

    @Override
    public int hashCode() {
        // Hashes parent.value, while equals compares whole parents through Intrinsics.areEqual.
        return this.parent.value.hashCode();
    }

    @Override
    public String toString() {
        return "Notification(parent=" + this.parent + ")";
    }
}
