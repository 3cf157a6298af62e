package garteto;

import kotlin.jvm.functions.Function2;

/** kotlin.jvm.functions.Function2 whose invoke is named f (an implementer overrides one of the two). */
public interface su2 extends Function2<Object, Object, Object> {
    default Object f(Object first, Object second) {
        return invoke(first, second);
    }

    @Override
    default Object invoke(Object first, Object second) {
        return f(first, second);
    }
}
