/*
 * Holds a Throwable with a handled flag kept as 0 or 1 in a volatile int, which the shared static
 * updater can change atomically; toString shows the runtime class's simple name and the cause.
 */
package garteto;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletionState
{
    /**
     * Bound to the _handled$volatile field by name, so renaming that field makes class loading
     * fail.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater;
    public final Throwable cause;
    private volatile int _handled$volatile;
    
    static {
        handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletionState.class, "_handled$volatile");
    }
    
    public CompletionState(final Throwable cause, final boolean handled) {
        this.cause = cause;
        this._handled$volatile = (handled ? 1 : 0);
    }
    
    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
