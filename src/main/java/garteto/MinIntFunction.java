/*
 * A shared two-argument function object whose invoke returns the smaller of two Numbers' int
 * values, boxed as an Integer.
 */
package garteto;

public final class MinIntFunction extends ReflectiveFunctionReference implements SuspendFunction2 {
    public static final MinIntFunction MIN_INT = new MinIntFunction(2, AppUtils.class, "min", "min(II)I", 1);

    public MinIntFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are narrowed with intValue before comparing, so a Long or Double is
        // truncated first.
        return Integer.valueOf(Math.min(((Number) obj).intValue(), ((Number) obj2).intValue()));
    }
}
