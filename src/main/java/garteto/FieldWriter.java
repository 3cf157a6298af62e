package garteto;

import android.os.Parcel;

/**
 * toString and parcel steps of the app's data classes.
 */
public final class FieldWriter {
    private FieldWriter() {
    }

    /** Appends value, label, second value, then the next label to the caller's builder. */
    public static void appendStrings(final StringBuilder builder, final Object value, final String label, final Object value2, final String nextLabel) {
        builder.append(value);
        builder.append(label);
        builder.append(value2);
        builder.append(nextLabel);
    }

    /** Appends number, label, value, then the next label to the caller's builder. */
    public static void appendIntAndString(final Object number, final String label, final Object value, final String nextLabel, final StringBuilder builder) {
        builder.append(number);
        builder.append(label);
        builder.append(value);
        builder.append(nextLabel);
    }

    /** Writes the leading int (1 marks a present value), then the long itself. */
    public static void writeIntAndLong(final Parcel parcel, final int marker, final Long value) {
        parcel.writeInt(marker);
        parcel.writeLong(value.longValue());
    }
}
