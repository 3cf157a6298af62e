/*
 * Pairs a SharedPreferences instance with a set of keys. prefs must not be null, and a null throws
 * at construction. keys is not checked.
 */
package garteto;

import android.content.SharedPreferences;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsWithKeys {
    public final Set keys;
    public final SharedPreferences prefs;

    public SharedPrefsWithKeys(SharedPreferences prefs, Set keys) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
        this.keys = keys;
    }
}
