/*
 * Measures text with a style, density and font resolver, returning width and height rounded up and
 * packed into one long; measureDefaultSize measures DEFAULT_TEXT with the int argument set to 1.
 */
package garteto;

public abstract class TextMeasurer {

    public static final String DEFAULT_TEXT = StringRepeater.repeat(10, "H");

    public static long measureDefaultSize(TextStyleSpec textStyleSpec, qr1 density, FontResolver fontResolver) {
        return measureSize(textStyleSpec, density, fontResolver, DEFAULT_TEXT, 1);
    }

    public static final long measureSize(TextStyleSpec textStyleSpec, qr1 density, FontResolver fontResolver, String str, int i) {
        // A measured width of 120.3 and height of 20 round to 121 and 20, giving (121 << 32) | 20.
        MeasuredText measured = DiffCallback.measure(str, textStyleSpec, ConstraintsFactory.create(0, 0, 15), density, fontResolver, i, 64);
        // Width in the high 32 bits, height in the low 32 bits
        long j = (((long) DiffCallback.ceilToInt(measured.paragraph.getWidth())) << 32) | (((long) DiffCallback.ceilToInt(measured.getHeight())) & 4294967295L);
        return j;
    }
}
