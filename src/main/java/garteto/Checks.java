/*
 * Static helpers that throw on bad arguments, bad state or null values, offered under several
 * alias names so each caller keeps the name it uses. Most forward to Kotlin's runtime Intrinsics;
 * the two-argument parameter and expression checks forward both arguments unchanged to this
 * package's Intrinsics.parameter and Intrinsics.expression. No method keeps any state.
 */
package garteto;

public abstract class Checks {
    /**
     * Always throws IllegalArgumentException with member as the message; it is declared void, so a
     * caller that needs a value afterwards must still return or throw itself.
     */
    public static final void failIllegalArgument(String member) {
        throw new IllegalArgumentException(member);
    }

    public static final void failIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    // kotlin.jvm.internal.Intrinsics (and Preconditions' null checks) under the names the callers
    // use; name/value and expression/value checks take either order, as in Intrinsics.

    public static void checkNotNull(Object value) {
        // Throws NullPointerException from the Kotlin runtime when value is null and returns with
        // no effect otherwise; u, notNull and requireNonNull below do the same.
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void u(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void notNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void requireNonNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void checkParameterNotNull(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void checkParameter(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void notNullParam(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void requireParam(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void requireNotNull(Object first, Object second) {
        Intrinsics.parameter(first, second);
    }

    public static void checkNotNullExpressionValue(Object first, Object second) {
        Intrinsics.expression(first, second);
    }

    public static void checkNotNullExpression(Object first, Object second) {
        Intrinsics.expression(first, second);
    }

    public static void requireValue(Object first, Object second) {
        Intrinsics.expression(first, second);
    }

    public static void notNullValue(Object first, Object second) {
        Intrinsics.expression(first, second);
    }

    /** A cast to a non-null type: the message comes first. */
    public static void checkNotNullWithMessage(String message, Object value) {
        // The two arguments are swapped on the way through, because the Kotlin check takes the
        // value first and the message second.
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    public static void throwUninitialized(String propertyName) {
        // Throws UninitializedPropertyAccessException naming the property, so nothing after the
        // call runs.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Double first, Double second) {
        // For two non-null boxes this compares the primitive values, so NaN never equals NaN and
        // 0.0 equals -0.0, unlike Double.equals; two nulls are equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Float first, Float second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static int compare(int first, int second) {
        // Returns -1, 0 or 1; for 3 and 7 the result is -1.
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }
}
