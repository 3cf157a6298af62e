/*
 * Holds a volatile reference, starting at fc2.q, that is read as a Map; get rejects a null key and
 * returns that map's entry for it.
 */
package garteto;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.internal.Intrinsics;

public final class AtomicMapHolder {
    private volatile Object current = fc2.q;

    static {
        // The updater is created but not kept.
        AtomicReferenceFieldUpdater.newUpdater(AtomicMapHolder.class, Object.class, "current");
    }

    /**
     * The current value is cast to Map on every call, so each lookup sees whatever the field holds
     * at that moment.
     */
    public final Object get(PlatformBridge platformBridge) {
        Intrinsics.checkNotNullParameter(platformBridge, "key");
        return ((Map) this.current).get(platformBridge);
    }
}
