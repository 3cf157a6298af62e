/*
 * Wraps one packed long, compared whole, whose text is Unspecified, Sp or Em only for the exact
 * values 0, 0x100000000 and 0x200000000, and Invalid for anything else.
 */
package garteto;

public final class TextUnit2 {
    public final long packedValue;

    public static final boolean areEqual(long value, long other) {
        return value == other;
    }

    public static String describeUnit(long value) {
        return areEqual(value, 0x0L) ? "Unspecified" : areEqual(value, 0x100000000L) ? "Sp" : areEqual(value, 0x200000000L) ? "Em" : "Invalid";
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TextUnit2 && packedValue == ((TextUnit2) other).packedValue;
    }

    @Override
    public final int hashCode() {
        // XOR of the high and low 32-bit halves, as Long.hashCode does; 0x100000000 hashes to 1.
        return (int)(packedValue ^ (packedValue >>> 32));
    }

    @Override
    public final String toString() {
        return describeUnit(packedValue);
    }

    public TextUnit2(long value) {
        packedValue = value;
    }
}
