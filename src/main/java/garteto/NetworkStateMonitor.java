/*
 * Reports whether a network is active by asking the connectivity manager from the provider.
 * Cancellation work is posted as runnables to a single serial executor, and the listener and
 * receiver are held for that work.
 */
package garteto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Executor;

public final class NetworkStateMonitor implements Cancellable {
    /**
     * AsyncTask's serial executor runs tasks one at a time in submission order, so runnables from
     * cancel and isCancelled never overlap.
     */
    public static final Executor executor = AsyncTask.SERIAL_EXECUTOR;
    public final ConnectivityReceiver connectivityReceiver;
    public final Context context;
    public final ConnectivityManagerProvider connectivityManagerProvider;
    public final ListenerBroadcaster listener;
    /**
     * Volatile, so a write on one thread is visible to reads on other threads.
     */
    public volatile boolean isRegistered;
    public volatile boolean isConnected;

    public NetworkStateMonitor(final Context context, final ConnectivityManagerProvider connectivityManagerProvider, final ListenerBroadcaster listener) {
        this.connectivityReceiver = new ConnectivityReceiver(1, this);
        // Keeps the application context rather than the caller's context.
        this.context = context.getApplicationContext();
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        // Queues a runnable built with 1 and returns at once; the work runs later on the executor.
        final ConnectivityRunnable connectivityRunnable = new ConnectivityRunnable(this, 1);
        NetworkStateMonitor.executor.execute(connectivityRunnable);
    }

    @Override
    public final boolean isCancelled() {
        // Also queues a runnable, built with 0, and returns true without waiting for it.
        final ConnectivityRunnable connectivityRunnable = new ConnectivityRunnable(this, 0);
        NetworkStateMonitor.executor.execute(connectivityRunnable);
        return true;
    }

    public final boolean isConnected() {
        final NetworkInfo activeNetworkInfo;
        try {
            activeNetworkInfo = ((ConnectivityManager)this.connectivityManagerProvider.get()).getActiveNetworkInfo();
        }
        catch (RuntimeException ex) {
            // If the lookup throws, the failure is logged only when WARN is loggable, and the
            // method then reports connected.
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                Log.w("ConnectivityMonitor", "Failed to determine connectivity status when connectivity changed", ex);
            }
            return true;
        }
        // No active network info counts as not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
