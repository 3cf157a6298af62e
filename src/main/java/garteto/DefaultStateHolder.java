package garteto;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps one process-wide atomic reference that starts at the uninitialized default marker.
 */
public abstract class DefaultStateHolder {
    public static final AtomicReference<Object> current = new AtomicReference<>(UninitializedMarker.DEFAULT);
}
