/*
 * Ties a composition hosted in a view to a lifecycle: ON_CREATE installs the stored content once
 * the view's tree owners are available, and ON_DESTROY disposes it. Disposing clears the view's
 * composition tag, unregisters from any pending registration and releases the owner registry.
 */
package garteto;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.ixrilix.cpp.R;

public final class WrappedCompositionLifecycle implements Composition, LifecycleEventObserver {
    public SuspendFunction2 content;
    public final OwnerRegistry owner;
    public RequestSpec pendingComposition;
    public final ComposeOwner view;
    /**
     * Set by dispose and never cleared, so ON_CREATE events after disposal are ignored.
     */
    public boolean disposed = false;

    public WrappedCompositionLifecycle(ComposeOwner composeOwner, OwnerRegistry ownerRegistry) {
        this.view = composeOwner;
        this.owner = ownerRegistry;
        this.content = DefaultConfig.DEFAULT_CONFIG;
    }

    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.view.getView().setTag(R.id.wrapped_composition_tag, null);
            RequestSpec pending = this.pendingComposition;
            if (pending != null) {
                pending.unregister(this);
            }
        }
        // Sits outside the guard, so it runs on each dispose call, not only the first.
        this.owner.release();
    }

    public final void installContent(SuspendFunction2 suspendFunction2) {
        // The content is installed through a callback, so it waits until the view reports its tree
        // owners.
        this.view.setOnViewTreeOwnersAvailable(new ViewTreeOwnerCallback(17, this, suspendFunction2));
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dispose();
        } else if (event == Lifecycle.Event.ON_CREATE && !this.disposed) {
            installContent(this.content);
        }
    }
}
