/*
 * Immutable wrapper around one packed long, with static helpers that read its unit type and its
 * float value and format them.
 */
package garteto;

// Packed value: low 32 bits hold the float, bits 32-39 index the unit type.
public final class TextUnit {

    public static final zo6[] unitTypes = new zo6[] { new zo6(0x0L), new zo6(0x100000000L), new zo6(0x200000000L) };
    public static final long Unspecified = vw2.M(Float.NaN, 0L);
    public final long packedValue;

    public TextUnit(final long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean equalsRaw(final long n, final long n2) {
        return n == n2;
    }

    public static final long getTypeOf(final long n) {
        // Bits 32-39 select an entry of unitTypes; for 0x140000000 the index is 1, and the low
        // word 0x40000000 reads as 2.0f. An index above 2 throws ArrayIndexOutOfBoundsException.
        return TextUnit.unitTypes[(int)((0xFF00000000L & n) >>> 32)].a;
    }

    public static final float getValueOf(final long n) {
        return Float.intBitsToFloat((int)(n & 0xFFFFFFFFL));
    }

    public static int packedHashCode(final long n) {
        // Folds the high word onto the low one, as Long.hashCode does.
        return (int)(n ^ n >>> 32);
    }

    public static String formatPacked(final long n) {
        final long typeOf = getTypeOf(n);
        // Type 0 prints as Unspecified, types 1 and 2 as the bare float, and anything else as
        // Invalid.
        if (zo6.a(typeOf, 0x0L)) {
            return "Unspecified";
        }
        if (zo6.a(typeOf, 0x100000000L)) {
            return TextUnit.getValueOf(n) + "";
        }
        if (zo6.a(typeOf, 0x200000000L)) {
            return TextUnit.getValueOf(n) + "";
        }
        return "Invalid";
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof TextUnit && this.packedValue == ((TextUnit)o).packedValue) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return TextUnit.packedHashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return formatPacked(this.packedValue);
    }
}
