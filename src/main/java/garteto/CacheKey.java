/*
 * Immutable key combining a FirstKey, a ConstantsHolder7 and a tag string, equal only when all
 * three match.
 */
package garteto;

import java.util.Arrays;

public final class CacheKey {
    public final int hash;
    public final FirstKey first;
    public final ConstantsHolder7 second;
    public final String tag;

    public CacheKey(FirstKey first, ConstantsHolder7 second, String tag) {
        this.first = first;
        this.second = second;
        this.tag = tag;
        // Computed once here and returned as is by hashCode; null fields count as 0 inside
        // Arrays.hashCode, and equals compares each field with nullSafeEquals.
        this.hash = Arrays.hashCode(new Object[]{first, second, tag});
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof CacheKey)) {
            return false;
        }
        final CacheKey other = (CacheKey) object;
        return LazyKt.nullSafeEquals(this.first, other.first) && LazyKt.nullSafeEquals(this.second, other.second) && LazyKt.nullSafeEquals(this.tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
