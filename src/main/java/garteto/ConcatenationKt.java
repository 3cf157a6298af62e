package garteto;

import android.os.Parcel;

/**
 * String-building, hash and parcel steps the compiler wrote out, under the names the callers use.
 * The concat forms take the value first and the text it follows second.
 */
public final class ConcatenationKt {

    private ConcatenationKt() {
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }

    public static String concatByte(byte value, String prefix) {
        return prefix + value;
    }

    /** A builder holding the parts in order. */
    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /** One step of a 31-multiplier hash: (hash + value's hash) * multiplier. */
    public static int combine(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** The presence flag, then the value. */
    public static void writeIntValue(Parcel parcel, int flag, Integer value) {
        parcel.writeInt(flag);
        parcel.writeInt(value);
    }

    public static void writeDoubleValue(Parcel parcel, int flag, Double value) {
        parcel.writeInt(flag);
        parcel.writeDouble(value);
    }
}
