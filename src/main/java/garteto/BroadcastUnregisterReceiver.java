/*
 * Runs once per registration. On a broadcast it calls release on every AppEnvironment in
 * AppEnvironment.INSTANCES while holding AppEnvironment.LOCK, then unregisters itself from the
 * context it was built with.
 */
package garteto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class BroadcastUnregisterReceiver extends BroadcastReceiver {
    public static final AtomicReference cachedInstance = new AtomicReference<>();
    public final Context context;

    public BroadcastUnregisterReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (AppEnvironment.LOCK) {
            for (AppEnvironment appEnvironment : (Iterable<AppEnvironment>) AppEnvironment.INSTANCES.values()) {
                appEnvironment.release();
            }
        }
        // Unregistering after the loop means a later broadcast does not repeat the release through
        // this receiver.
        this.context.unregisterReceiver(this);
    }
}
