/*
 * Lookup key for pooled arrays that matches on array class and size. release puts the key back
 * into the pool that created it.
 */
package garteto;

public final class ArrayPoolKey implements Poolable {

    public final ArrayPool pool;
    public Class arrayClass;
    public int size;

    public ArrayPoolKey(final ArrayPool arrayPool) {
        this.pool = arrayPool;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof ArrayPoolKey) {
            final ArrayPoolKey arrayPoolKey = (ArrayPoolKey)o;
            // Classes are compared by identity, so two keys of one size but different classes are
            // not equal.
            return this.size == arrayPoolKey.size && this.arrayClass == arrayPoolKey.arrayClass;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int size = this.size;
        int hashCode;
        if (this.arrayClass != null) {
            hashCode = this.arrayClass.hashCode();
        }
        else {
            hashCode = 0;
        }
        // A null class hashes as 0. For example, size 8 with no class gives 8 * 31 + 0 = 248.
        return size * 31 + hashCode;
    }

    @Override
    public final void release() {
        this.pool.put(this);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Key{size=");
        sb.append(this.size);
        sb.append("array=");
        sb.append(this.arrayClass);
        sb.append("}");
        return sb.toString();
    }
}
