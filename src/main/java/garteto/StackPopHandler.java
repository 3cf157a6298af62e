/*
 * When stackState.map holds the key from crossData slot 0, this handler pops the top of the stack
 * into current and removes the key.
 */
package garteto;

import java.util.ArrayList;

public final class StackPopHandler extends StackHandlerBase {
    public final static StackPopHandler INSTANCE = new StackPopHandler(0, 1, 1);

    @Override
    public final void apply(final CrossData crossData, final Frame frame, final Layout layout, final StackState stackState, final CoroutineContextLike coroutineContextLike) {
        final ScopeUpdate key = (ScopeUpdate)crossData.get(0);
        final ScatterMap map = stackState.map;
        if (map != null && map.get(key) != null) {
            final ArrayList stack = stackState.stack;
            if (stack != null) {
                // The stack must be non-empty here or remove throws; a null popped entry leaves
                // current unchanged.
                final ElementArray current = (ElementArray)stack.remove(stack.size() - 1);
                if (current != null) {
                    stackState.current = current;
                }
            }
            // The key is dropped even when the stack is null, so a second apply with the same key
            // does nothing.
            map.remove(key);
        }
    }

    public StackPopHandler(int n, int n2, int n3) {
        super(n, n2, n3);
    }
}
