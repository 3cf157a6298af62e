package garteto;

import kotlin.jvm.functions.Function0;

/**
 * A callback that does nothing: the walkthrough's stand-in for a close callback left out.
 */
public final class EmptyCallback implements Function0<Object> {
    public final int kind;

    public EmptyCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
