/*
 * Cancellation callback that disposes the handle of each completion node it was given, in array
 * order.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class DisposeHandlersOnCancel implements CancelHandler
{
    public final CompletionNode[] handlers;
    
    public DisposeHandlersOnCancel(final CompletionNode[] handlers) {
        this.handlers = handlers;
    }
    
    @Override
    public final void onCancel(final Throwable t) {
        this.disposeAll();
    }
    
    public final void disposeAll() {
        // A node whose handle was never set stops the loop with an uninitialized-property
        // exception, so nodes after it are not disposed.
        for (final CompletionNode node : this.handlers) {
            final DisposableHandle v = node.handle;
            if (v != null) {
                v.dispose();
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("handle");
                // Never reached, because the previous call always throws.
                throw null;
            }
        }
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DisposeHandlersOnCancel[");
        // Appends the array's identity string, not its elements.
        sb.append(this.handlers);
        sb.append(']');
        return sb.toString();
    }
}
