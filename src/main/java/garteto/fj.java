package garteto;

import kotlin.jvm.functions.Function4;

/** kotlin.jvm.functions.Function4 whose invoke is named j (an implementer overrides one of the two). */
public interface fj extends Function4<Object, Object, Object, Object, Object> {
    default Object j(Object first, Object second, Object third, Object fourth) {
        return invoke(first, second, third, fourth);
    }

    @Override
    default Object invoke(Object first, Object second, Object third, Object fourth) {
        return j(first, second, third, fourth);
    }
}
