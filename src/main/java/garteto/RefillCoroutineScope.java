/*
 * Ties a coroutine context to a lifecycle. The context is cancelled at construction if the
 * lifecycle is already destroyed, and otherwise on the first state change that finds it destroyed.
 */
package garteto;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RefillCoroutineScope implements LifecycleEventObserver, CoroutineScope {

    public final CoroutineContext coroutineContext;
    public final RequestSpec registry;

    public RefillCoroutineScope(RequestSpec lifecycleOwner, CoroutineContext coroutineContext) {

        this.registry = lifecycleOwner;
        this.coroutineContext = coroutineContext;
        if (lifecycleOwner.getCurrentState() == Lifecycle.State.DESTROYED) {
            SharedHelpers.cancel(coroutineContext, null);
        }

    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // DESTROYED is the lowest Lifecycle.State, so this holds only once destroyed; the observer
        // is removed first so that no further events reach a cancelled scope.
        if (this.registry.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {

            this.registry.removeObserver(this);
            SharedHelpers.cancel(this.coroutineContext, null);
        }

    }
}
