/*
 * Immutable value that pairs a group number with an optional data offset. It is compared and
 * hashed by both fields.
 */
package garteto;

public final class ObjectLocation {
    public final Integer dataOffset;
    public final int group;

    public ObjectLocation(int i, Integer num) {
        this.group = i;
        this.dataOffset = num;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObjectLocation)) {
            return false;
        }
        ObjectLocation objectLocation = (ObjectLocation) obj;
        if (this.group != objectLocation.group) {
            return false;
        }
        return Checks.areEqual(this.dataOffset, objectLocation.dataOffset);
    }

    public final int hashCode() {
        // Group times 31, plus the offset's hash or 0 for null. Example: group 2 with a null
        // offset hashes to 62.
        int i = this.group * 31;
        Integer num = this.dataOffset;
        return i + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        return "ObjectLocation(group=" + this.group + ", dataOffset=" + this.dataOffset + ')';
    }
}
