/*
 * Builds one shared instance when the class is first initialized, from a DispatcherDelegate and
 * the main thread's Looper. Callers reach the delegate through instance.delegate.
 */
package garteto;

import android.os.Looper;

public final class MainThreadDispatcher {
    public static final MainThreadDispatcher instance;
    public final DispatcherDelegate delegate;

    static {
        final DispatcherDelegate f = new DispatcherDelegate(13);
        final Looper mainLooper = Looper.getMainLooper();
        instance = new MainThreadDispatcher(f, mainLooper);
    }

    public MainThreadDispatcher(final DispatcherDelegate delegate, final Looper looper) {
        this.delegate = delegate;
    }
}
