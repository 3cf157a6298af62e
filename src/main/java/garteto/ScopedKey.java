/*
 * Context key that pairs a scope function with a base key. Wrapping another ScopedKey takes over
 * that key's base, so chained wrappers collapse onto one non-scoped base key.
 */
package garteto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScopedKey
implements ContextKey {
    public final Function1 scope;
    public final ContextKey baseKey;

    public ScopedKey(ContextKey contextKey, Function1 object) {
        Intrinsics.checkNotNullParameter(contextKey, "baseKey");
        this.scope = object;
        // Because baseKey is always set through this flattening and the class is final, a stored
        // baseKey is never itself a ScopedKey. The scope function is not null-checked.
        if (contextKey instanceof ScopedKey) {
            contextKey = ((ScopedKey)contextKey).baseKey;
        }
        this.baseKey = contextKey;
    }
}
