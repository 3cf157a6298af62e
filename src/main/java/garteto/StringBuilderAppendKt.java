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

    /** Writes the leading int (1 marks a present value), then the boolean as 1 or 0. */
    public static void writeBoolean(final android.os.Parcel parcel, final int marker, final Boolean value) {
        parcel.writeInt(marker);
        parcel.writeInt(value.booleanValue() ? 1 : 0);
    }

    /** One step of a data class's hashCode: (hash + the float's hash) times the multiplier. */
    public static int hashFloat(final int hash, final float value, final int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
