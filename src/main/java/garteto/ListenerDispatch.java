/*
 * Lifecycle observer that reacts only to the host activity's ON_CREATE event. At that point it
 * stores the activity's back-invoked dispatcher in the given ListenerEvent. It then calls
 * updateInvokedState with that event's current hasEnabledCallbacks value. Every other lifecycle
 * event is ignored.
 */
package garteto;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ListenerDispatch implements LifecycleEventObserver {

    public final ListenerEvent listenerEvent;
    public final HostActivity hostActivity;

    public ListenerDispatch(ListenerEvent listenerEvent, HostActivity hostActivity) {
        this.listenerEvent = listenerEvent;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleowner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            ListenerEvent listenerevent = listenerEvent;
            listenerevent.invokedDispatcher = AndroidApiCompat.getOnBackInvokedDispatcher2(hostActivity);
            listenerevent.updateInvokedState(listenerevent.hasEnabledCallbacks);
        }
    }
}
