package garteto;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.ReferenceQueue;

/*
 * Mode 1 of PriceTextUpdater, moved out of it unchanged: a renamed copy of data binding's weak property
 * listener (a binding's hold on an observable field, reached through a PooledViewRef) that no app class
 * creates. This file stays out of the build (README's list); the app uses the real library.
 */

public final class PriceTextUpdaterLibraryCopies extends IconBinder implements EventSource {
    public final int mode;
    public final Object updateScope;

    public PriceTextUpdaterLibraryCopies(BaseViewHolder2 baseViewHolder2, int poolIndex, ReferenceQueue referenceQueue) {
        super();
        this.mode = 1;
        // The holder can later come back null from get(); updatePrice handles that case by
        // releasing the ref.
        this.updateScope = new PooledViewRef(baseViewHolder2, poolIndex, this, referenceQueue);
    }

    @Override
    public void onOwnerAttached(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onScopeAvailable(Object scope) {
        RecompositionScope recompositionScope = (RecompositionScope) scope;
        ScopeHandle scopeHandle;
        // The handle is read under the scope's lock, but attach runs after the lock is released. A
        // null handle means there is nothing to attach to.
        synchronized (recompositionScope) {
            scopeHandle = recompositionScope.handle;
            if (scopeHandle == null) {
                return;
            }
        }
        scopeHandle.attach(this);
    }

    @Override
    public void onScopeRemoved(Object scope) {
        ((RecompositionScope) scope).removeListener(this);
    }

    @Override
    public final void updatePrice(RecompositionScope recompositionScope, int fieldId) {
        switch (this.mode) {
            default:
                PooledViewRef pooledViewRef = (PooledViewRef) this.updateScope;
                BaseViewHolder2 baseViewHolder2 = (BaseViewHolder2) pooledViewRef.get();
                // A cleared holder only releases its ref; no update follows.
                if (baseViewHolder2 == null) {
                    pooledViewRef.release();
                }
                // React only to changes from the scope this ref tracks.
                if (baseViewHolder2 != null && (RecompositionScope) pooledViewRef.value == recompositionScope) {
                    int poolIndex = pooledViewRef.poolIndex;
                    // Stale holders are ignored. A rebind is requested only when the holder
                    // reports that the field change matters.
                    if (!baseViewHolder2.stale && baseViewHolder2.onFieldChange(poolIndex, fieldId, recompositionScope)) {
                        baseViewHolder2.requestRebind();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
