/*
 * Singleton dt6 whose a returns the given resource untouched and whose b adds nothing.
 */
package garteto;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements dt6 {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    /**
     * Writes no bytes, so the digest is unaffected.
     */
    @Override
    public final void b(MessageDigest messageDigest) {
    }

    // Returns the resource unchanged.
    @Override
    public final xo5 a(Context context, xo5 resource, int outWidth, int outHeight) {
        return resource;
    }
}
