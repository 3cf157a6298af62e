/*
 * Finishes a metadata load for its owner. A failure is forwarded to the owner's onLoadFailed. A
 * success stores the metadata, builds the image processor from it and releases the waiting
 * callbacks. Those callbacks are taken out under the owner's write lock and delivered later
 * through its main handler.
 */
package garteto;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class MetadataLoadCallback extends DrawableUtils
{
    public final LoaderState state;
    
    public MetadataLoadCallback(final LoaderState state) {
        this.state = state;
    }
    
    @Override
    public final void onFailure(final Throwable t) {
        ((LoadManager) this.state.owner).onLoadFailed(t);
    }
    
    @Override
    public final void onLoaded(final ExtraFields extraFields) {
        final LoaderState state = this.state;
        state.metadata = extraFields;
        final LoadManager owner = (LoadManager) state.owner;
        // SDK 34 and later get the helper from Api34Helper; older releases get the legacy one.
        state.processor = new ImageLoader((ExtraFields) state.metadata, owner.factory, owner.checker, (Build.VERSION.SDK_INT >= 34) ? Api34Helper.create() : StateFlowFactory.createLegacy());
        final LoadManager manager = (LoadManager) state.owner;
        final ArrayList list = new ArrayList<>();
        ((ReadWriteLock) manager.lock).writeLock().lock();
        // The state change and the removal of queued callbacks happen under one write lock, so
        // each callback is either in this snapshot or was added after it.
        try {
            manager.loadState = 1;
            list.addAll(manager.callbacks);
            manager.callbacks.clear();
        }
        finally {
            ((ReadWriteLock) manager.lock).writeLock().unlock();
        }
        // Posting happens after the lock is released, so the callbacks run on the handler's thread
        // without holding it.
        manager.mainHandler.post(new CallbackDispatcher(list, manager.loadState, null));
    }
}
