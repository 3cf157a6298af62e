/*
 * Mutable price range with a custom flag, compared and hashed by value.
 */
package garteto;

@ConverterAnnotation
public final class Price {

    public static final PriceCompanion Companion = new PriceCompanion();

    public double minValue;
    public double maxValue;
    public boolean isCustom;

    public Price(double minValue, double maxValue, boolean isCustom) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.isCustom = isCustom;
    }

    /**
     * Leaves both bounds at 0.0 and isCustom false.
     */
    public Price() {
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            result = true;
        } else if (!(obj instanceof Price)) {
            result = false;
        } else {
            Price price = (Price)obj;
            // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which agrees with
            // the bit-based hash below.
            if (Double.compare(this.minValue, price.minValue) == 0 && Double.compare(this.maxValue, price.maxValue) == 0) {
                if (this.isCustom == price.isCustom) {
                    result = true;
                    return result;
                }

            }

            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        long l = Double.doubleToLongBits(this.minValue);
        int n = (int)(l ^ l >>> 32);
        l = Double.doubleToLongBits(this.maxValue);
        // Mirrors Double.hashCode and Boolean.hashCode: each double folds its 64 bits into 32,
        // isCustom contributes 1231 or 1237, and the parts are combined with the usual 31
        // multiplier.
        return (n * 31 + (int)(l ^ l >>> 32)) * 31 + (this.isCustom ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Price(minValue=" + this.minValue + ", maxValue=" + this.maxValue + ", isCustom=" + this.isCustom + ")";
    }
}
