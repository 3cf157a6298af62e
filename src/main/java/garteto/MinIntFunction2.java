/*
 * Wraps integer minimum as a two-argument Kotlin function object, shared through the MIN_INT
 * singleton.
 */
package garteto;

import kotlin.jvm.functions.Function2;

public final class MinIntFunction2 extends ReflectiveFunctionReference implements Function2<Object, Object, Object> {
    public static final MinIntFunction2 MIN_INT = new MinIntFunction2(2, CompareUtil.class, "min", "min(II)I", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each argument must be a Number and is truncated to int first, so 2.9 and 3 give 2.
        return Integer.valueOf(Math.min(((Number) obj).intValue(), ((Number) obj2).intValue()));
    }

    public MinIntFunction2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
