/*
 * Wraps a LookupKey so that equality and hashing follow the key; two wrappers are equal when
 * ObjectChecks.areEqual holds for their keys.
 */
package garteto;

public final class KeyWrapper {
    public final LookupKey key;

    public KeyWrapper(LookupKey key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof KeyWrapper) {
            LookupKey otherKey = ((KeyWrapper) obj).key;
            if (ObjectChecks.areEqual(this.key, otherKey)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null key and uses its hash times 31.
        return this.key.hashCode() * 31;
    }
}
