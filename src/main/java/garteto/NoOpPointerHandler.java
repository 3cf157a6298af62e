/*
 * Pointer input handler whose invoke returns Unit immediately, without reading the scope or the
 * continuation. Both shared instances, kind 0 and kind 1, behave identically.
 */
package garteto;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class NoOpPointerHandler implements PointerInputEventHandler {
    public static final NoOpPointerHandler INSTANCE = new NoOpPointerHandler(0);
    public static final NoOpPointerHandler INSTANCE_ALT = new NoOpPointerHandler(1);
    public final int kind;

    public NoOpPointerHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(l55 scope, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
