/*
 * Value holder for a set of rollout assignments whose equality, hash and string form all come from
 * the wrapped HashSet.
 */
package garteto;

import java.util.HashSet;

public final class RolloutsState {
    public final HashSet rolloutAssignments;

    public RolloutsState(HashSet hashSet) {
        this.rolloutAssignments = hashSet;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof RolloutsState) {
            return this.rolloutAssignments.equals(((RolloutsState)object).rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // States with equal sets get equal hashes, since the same constant is XORed into both.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + String.valueOf(this.rolloutAssignments) + "}";
    }
}
