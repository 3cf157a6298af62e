/*
 * Cache key that wraps a non-null object. Equality and hashing delegate to the wrapped object, and
 * the digest is fed the object's toString text encoded in CacheKey.CHARSET.
 */
package garteto;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object obj) {
        // Rejecting null here lets equals, hashCode and updateDigest dereference object without
        // checks.
        AppUtils.checkNotNull("Argument must not be null", obj);
        this.object = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }

    @Override // garteto.CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }
}
