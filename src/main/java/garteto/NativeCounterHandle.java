package garteto;

import androidx.datastore.core.NativeSharedCounter;

/**
 * Wraps a native handle value. COUNTER is one instance shared by every handle.
 */
public final class NativeCounterHandle {
    public final long handle;
    public static final NativeSharedCounter COUNTER = new NativeSharedCounter();

    public NativeCounterHandle(long handle) {
        this.handle = handle;
    }
}
