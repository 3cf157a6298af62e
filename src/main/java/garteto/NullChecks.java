/*
 * Static forwarders to Kotlin's runtime checks: the two-argument parameter checks and the
 * two-argument checkNotNull go to Intrinsics.parameter, the expression checks go to
 * Intrinsics.expression, and the rest call kotlin.jvm.internal.Intrinsics directly.
 */
package garteto;

/** kotlin.jvm.internal.Intrinsics under the names the callers use; name/value checks take either order. */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * The three parameter-check names and the two-argument checkNotNull all reach the same
     * Intrinsics.parameter call, so they behave alike.
     */
    public static void checkParameter(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void checkNotNullParameter(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void checkParameterNotNull(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    /**
     * Throws NullPointerException when value is null.
     */
    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void checkExpression(Object first, Object second) {
        Intrinsics.expression(first, second);
    }

    public static void checkExpressionNotNull(Object first, Object second) {
        Intrinsics.expression(first, second);
    }

    public static void checkExpressionValue(Object first, Object second) {
        Intrinsics.expression(first, second);
    }

    /**
     * Always throws UninitializedPropertyAccessException naming propertyName, so it never returns
     * normally.
     */
    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Two nulls are equal, a null and a non-null are not, and otherwise first.equals(second)
     * decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean equalsValue(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /**
     * Returns -1, 0 or 1 by comparing rather than subtracting, so extreme values cannot overflow:
     * compare(3, 7) gives -1.
     */
    public static int compare(int first, int second) {
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }

    public static int compare(long first, long second) {
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }
}
