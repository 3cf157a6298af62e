package garteto;

/** kotlin.jvm.internal.Intrinsics' null checks, called here with the parameter name first. */
public final class ParamChecks {
    private ParamChecks() {
    }

    public static void checkParameterNotNull(String paramName, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
