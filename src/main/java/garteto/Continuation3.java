package garteto;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument Kotlin function. Implementations name their body invoke, apply or onChanged;
 * each default hands on to the next, so the one overridden is reached from any of them.
 */
public interface Continuation3<P1, R> extends Function1<P1, R> {

    @Override
    default R invoke(P1 arg) {
        return apply(arg);
    }

    default R apply(P1 arg) {
        return onChanged(arg);
    }

    default R onChanged(P1 arg) {
        return invoke(arg);
    }
}
