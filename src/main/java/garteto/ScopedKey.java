package garteto;

public final class ScopedKey
implements ContextKey {
    public final qu2 scope;
    public final ContextKey baseKey;

    public ScopedKey(ContextKey contextKey, qu2 object) {
        Intrinsics.checkNotNullParameter(contextKey, "baseKey");
        this.scope = object;
        // Unwrapping keeps baseKey from ever being a ScopedKey, so the new scope replaces any
        // inner one.
        if (contextKey instanceof ScopedKey) {
            contextKey = ((ScopedKey)contextKey).baseKey;
        }
        this.baseKey = contextKey;
    }
}
