/*
 * Caches, once at class load, whether the running device reports API level 34 or newer.
 */
package garteto;

import android.os.Build;

public abstract class Api34Check {
    public static final boolean isApi34OrLater = 34 <= Build.VERSION.SDK_INT;
}
