/*
 * Key wrapper that reuses instances from a shared ArrayDeque. obtain polls the pool under its
 * lock, makes a new key if none is returned, and stores the value. Equality and hash delegate to
 * the wrapped value, so a key must hold a non-null value before it is hashed or compared.
 */
package garteto;

import java.util.ArrayDeque;

public final class PooledKey {
    public static final ArrayDeque pool;
    public Object value;

    static {
        char[] chars = CharArrays.CHARS;
        pool = new ArrayDeque(0);
    }

    public static PooledKey obtain(Object value) {
        PooledKey pooledKey;
        ArrayDeque arrayDeque = pool;
        synchronized (arrayDeque) {
            pooledKey = (PooledKey) arrayDeque.poll();
        }
        // An empty pool makes poll return null, which leads to a fresh key.
        if (pooledKey == null) {
            pooledKey = new PooledKey();
        }
        pooledKey.value = value;
        return pooledKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PooledKey)) {
            return false;
        }
        // Compares wrapped values, not key identity; throws if this key's value is null.
        return this.value.equals(((PooledKey) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
