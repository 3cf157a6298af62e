/*
 * A single shared four-argument function. A null fourth argument throws NullPointerException at
 * intValue, while nulls in the first three pass their casts.
 */
package garteto;

import kotlin.jvm.functions.Function4;

// Lambda that only checks its argument types and returns Unit.
public final class EmptyFrameHandler implements Function4<Object, Object, Object, Object, Object> {

    public static final EmptyFrameHandler INSTANCE = new EmptyFrameHandler();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        pm p0 = (pm) obj;
        ie4 p1 = (ie4) obj2;
        q41 p2 = (q41) obj3;
        ((Number) obj4).intValue();
        return kotlin.Unit.INSTANCE;
    }
}
