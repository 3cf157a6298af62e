package garteto;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument Kotlin function; callers use apply and invoke alike, so each hands on to the
 * other and an implementation overrides one of them.
 */
public interface SingleArgFunction extends Function1 {

    default Object apply(Object arg) {
        return invoke(arg);
    }

    @Override
    default Object invoke(Object arg) {
        return apply(arg);
    }
}
