/*
 * Holds one HashableValue and bases equality and hashing on it, so two wrappers with equal values
 * compare and hash alike.
 */
package garteto;

public final class HashableValueWrapper implements Cloneable {
    public HashableValue value;

    @Override // java.lang.Object
    public final HashableValueWrapper clone() {
        try {
            // This is a shallow copy, so the clone shares the same value object. The class
            // implements Cloneable, and any CloneNotSupportedException is rethrown unchecked.
            return (HashableValueWrapper) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final boolean valueEquals(Object obj) {
        if (obj instanceof HashableValueWrapper) {
            return ObjectsUtil.equal(this.value, ((HashableValueWrapper) obj).value);
        }
        return false;
    }

    public final int computeHash() {
        HashableValue hashableValue = this.value;
        if (hashableValue != null) {
            return hashableValue.hashCode();
        }
        // A null value hashes to 0.
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof HashableValueWrapper) {
            return valueEquals(obj);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return computeHash();
    }
}
