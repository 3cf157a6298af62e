/*
 * Key wrapper that equals only another CacheKeyWrapper whose KeyWrapperBase state also matches. An
 * instance of a different subclass is unequal even when its state is the same.
 */
package garteto;

public final class CacheKeyWrapper extends KeyWrapperBase {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof CacheKeyWrapper) || !super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplying by 961 (31 squared) keeps equal wrappers' hashes equal, because equal
        // wrappers have equal base hashes.
        return super.hashCode() * 961;
    }

    public CacheKeyWrapper(WrappedKey key) {
        super(key);
    }
}
