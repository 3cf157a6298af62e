package garteto;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyUnmodifiableSet implements lf5 {
    public volatile Set pending;
    public volatile Set values;

    public final synchronized void drainPending() {
        Iterator pendingIter = pending.iterator();
        while (pendingIter.hasNext()) {
            values.add(((lf5) pendingIter.next()).get());
        }
        pending = null;
    }

    // Resolves the pending providers once, on first access. values is set before the providers are
    // drained, so a caller that finds pending still set waits on the lock for the filled set.
    @Override
    public final Object get() {
        if (values == null || pending != null) {
            synchronized (this) {
                if (values == null) {
                    values = Collections.newSetFromMap(new ConcurrentHashMap());
                    drainPending();
                }
            }
        }
        return Collections.unmodifiableSet(values);
    }
}
