/*
 * Wraps one packed color value as a foreground text style. It answers alpha and color queries
 * through ColorTint, has no brush, and hands merging to the shared style-merging helper. Equality,
 * hashing and text output all work on the packed value alone.
 */
package garteto;

public final class ColorTextStyle implements ForegroundStyle {

    public final long colorValue;

    /**
     * The field is stored before the check, and a value of exactly 16 is rejected through the
     * illegal-argument helper.
     */
    public ColorTextStyle(long j) {
        colorValue = j;
        if (j == 16) {
            Preconditions3.throwIllegalArgument(
                    "ColorStyle value must be specified, use TextForegroundStyle.Unspecified"
                            + " instead.");
        }
    }

    @Override
    public final float alpha() {
        return ColorTint.getAlpha(colorValue);
    }

    @Override
    public final long getColor() {
        return colorValue;
    }

    @Override
    public final StyleBrush getBrush() {
        return null;
    }

    @Override
    public final ForegroundStyle merge(ForegroundStyle other) {
        return ConcatenationKt.mergeStyles(this, other);
    }

    @Override
    public final ForegroundStyle takeOrElse(ValueProvider provider) {
        // Returns this style unless it equals the unspecified style; only then is the provider
        // invoked for a fallback.
        return !equals(UnspecifiedStyle.INSTANCE) ? this : (ForegroundStyle) provider.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ColorTextStyle)) {
            return false;
        } else {
            // Two styles are equal when ColorTint.valueEquals accepts their packed values.
            return ColorTint.valueEquals(colorValue, ((ColorTextStyle) obj).colorValue);
        }
    }

    @Override
    public final int hashCode() {
        int stability = ColorTint.STABILITY;
        return HashUtils.hashLong(colorValue);
    }

    @Override
    public final String toString() {
        return "ColorStyle(value=" + ColorTint.describe(colorValue) + ")";
    }
}
