package garteto;

import kotlin.jvm.functions.Function1;

/** kotlin.jvm.functions.Function1 whose invoke is named h (an implementer overrides one of the two). */
public interface qu2 extends Function1<Object, Object> {
    default Object h(Object value) {
        return invoke(value);
    }

    @Override
    default Object invoke(Object value) {
        return h(value);
    }
}
