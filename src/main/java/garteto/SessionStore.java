/*
 * Persists a session as a single string through storage opened from SharedPreferences and an
 * executor. openStorage must run before loadSession or saveSession, because both use storage
 * directly. loadSession splits the stored string on "!" and builds a js6 only when there are
 * exactly two parts; otherwise it returns null. All three methods synchronize on this instance.
 */
package garteto;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class SessionStore
{
    public static WeakReference instanceRef;
    public final ScheduledThreadPoolExecutor executor;
    public final SharedPreferences preferences;
    public ProviderInfoDto storage;

    public SessionStore(final SharedPreferences preferences, final ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
        this.preferences = preferences;
    }

    public final synchronized js6 loadSession() {
        final String u = this.storage.u();
        final Pattern d = js6.d;
        js6 js6 = null;
        // An empty or null stored string means there is no session, and null is returned.
        if (!TextUtils.isEmpty((CharSequence)u)) {
            // A limit of -1 keeps trailing empty parts, so "a!" gives the two parts "a" and "" and
            // still yields a js6, while "a!b!c" gives three and returns null.
            final String[] value = u.split("!", -1);
            if (value.length == 2) {
                js6 = new js6(value[0], value[1]);
            }
            return js6;
        }
        return null;
    }

    public final synchronized void openStorage() {
        this.storage = ProviderInfoDto.n(this.preferences, this.executor);
    }

    public final synchronized void saveSession(final js6 js6) {
        // Stores only field c of the session, the value that loadSession later reads back and
        // splits.
        this.storage.v(js6.c);
    }
}
