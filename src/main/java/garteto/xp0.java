package garteto;

import kotlin.jvm.functions.Function3;

/** kotlin.jvm.functions.Function3 whose invoke is named d (an implementer overrides one of the two). */
public interface xp0 extends Function3<Object, Object, Object, Object> {
    default Object d(Object first, Object second, Object third) {
        return invoke(first, second, third);
    }

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return d(first, second, third);
    }
}
