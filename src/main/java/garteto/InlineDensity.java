/*
 * Packs two floats, a density and a font scale, into one long, and formats such a long as readable
 * text.
 */
package garteto;

public abstract class InlineDensity
{
    public static final int zero;
    public static final long unspecified;
    
    static {
        zero = 0;
        // Both halves hold NaN bits; NaN never equals itself as a float, so compare the packed
        // long instead.
        unspecified = pack(Float.NaN, Float.NaN);
    }
    
    public static long pack(final float n, final float n2) {
        // The high 32 bits hold the first float's raw bits. Masking the second stops sign
        // extension from overwriting them; for example, pack(2f, 1f) gives 0x400000003F800000.
        return (long)Float.floatToRawIntBits(n) << 32 | (Float.floatToRawIntBits(n2) & 0xFFFFFFFFL);
    }
    
    public static String toStringPacked(final long n) {
        final float intBitsToFloat = Float.intBitsToFloat((int)(n >> 32));
        final float intBitsToFloat2 = Float.intBitsToFloat((int)(n & 0xFFFFFFFFL));
        final StringBuilder sb = new StringBuilder("InlineDensity(density=");
        sb.append(intBitsToFloat);
        sb.append(", fontScale=");
        sb.append(intBitsToFloat2);
        sb.append(')');
        return sb.toString();
    }
}
