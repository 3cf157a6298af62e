/*
 * Undoes a registration when disposed, choosing the action by kind: kind 0 removes a queued task
 * from a message's handler, and any other kind detaches a file-change listener from the shared
 * observer table and stops that observer once it has no listeners left.
 */
package garteto;

import java.util.LinkedHashMap;

public final class CallbackRunnable implements DisposeHandle {
    public final int kind;
    public final Object target;
    public final Object extra;

    public CallbackRunnable(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                ((RemoteMessage) this.target).handler.removeCallbacks((RunnableTask) this.extra);
                return;
            default:
                String path = (String) target;
                final FileChangeListener listener = (FileChangeListener) extra;
                // Holds the shared lock so the lookup, the removal and the empty check run as one
                // step against other users of the observer table.
                synchronized (SharedFileObserver.LOCK) {
                    LinkedHashMap observers = SharedFileObserver.observers;
                    SharedFileObserver observer = (SharedFileObserver) observers.get(path);
                    if (observer != null) {
                        observer.listeners.remove(listener);
                        // Stop watching once the last listener is gone
                        if (observer.listeners.isEmpty()) {
                            observers.remove(path);
                            observer.stopWatching();
                        }
                    }
                }
                return;
        }
    }
}
