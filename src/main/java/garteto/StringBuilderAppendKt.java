package garteto;

/**
 * String helpers of the app's data classes.
 */
public final class StringBuilderAppendKt {
    private StringBuilderAppendKt() {
    }

    /** A data class's toString: prefix, value, suffix (the value is passed last). */
    public static String concatWith(final String prefix, final String suffix, final Object value) {
        return prefix + value + suffix;
    }

    /** Appends value, label, number, then the next label to the caller's builder. */
    public static void appendStringAndInt(final Object number, final Object value, final String label, final String nextLabel, final StringBuilder builder) {
        builder.append(value);
        builder.append(label);
        builder.append(number);
        builder.append(nextLabel);
    }

    /** Appends the four parts to the caller's builder and returns its text. */
    public static String joinParts(final StringBuilder builder, final String first, final String second, final String third, final String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /** Writes the leading int (1 marks a present value), then the boolean as 1 or 0. */
    public static void writeBoolean(final android.os.Parcel parcel, final int marker, final Boolean value) {
        parcel.writeInt(marker);
        parcel.writeInt(value.booleanValue() ? 1 : 0);
    }

    /** One step of a data class's hashCode: (hash + the float's hash) times the multiplier. */
    public static int hashFloat(final int hash, final float value, final int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /**
     * The entry of a Koin definition lambda (viewModel { } or single { }): its receiver scope and
     * its parameters must not be null; then the class of the first instance it gets.
     */
    public static kotlin.reflect.KClass viewModelParameters(final org.koin.core.scope.Scope scope, final String scopeName,
            final org.koin.core.parameter.ParametersHolder parameters, final String parametersName, final Class type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, scopeName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, parametersName);
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }

    public static kotlin.reflect.KClass requireParams(final org.koin.core.scope.Scope scope, final String scopeName,
            final org.koin.core.parameter.ParametersHolder parameters, final String parametersName, final Class type) {
        return viewModelParameters(scope, scopeName, parameters, parametersName, type);
    }
}
