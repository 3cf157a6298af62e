/*
 * Weak reference to a BaseViewHolder2, registered on a reference queue, that remembers its slot
 * index and its pool and holds a strong value that can be handed back to that pool.
 */
package garteto;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class PooledViewRef extends WeakReference {
    public final EventSource pool;
    public final int poolIndex;
    public Object value;

    public PooledViewRef(BaseViewHolder2 holder, int poolIndex, EventSource pool, ReferenceQueue queue) {
        super(holder, queue);
        this.poolIndex = poolIndex;
        this.pool = pool;
    }

    /**
     * Gives value to the pool's recycle at most once, then clears it; returns true only when there
     * was a value to recycle.
     */
    public final boolean release() {
        boolean didRelease = false;
        Object value = this.value;
        if (value != null) {
            didRelease = true;
            this.pool.recycle(this.value);
        }
        this.value = null;
        return didRelease;
    }
}
