package garteto;

/** kotlin.jvm.internal.Intrinsics under the names two callers use (name before value). */
public final class NullCheck {
    private NullCheck() {
    }

    // checkNotNullParameter(value, name)
    public static void checkParameter(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    // checkNotNullExpressionValue(value, expression)
    public static void checkExpression(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
