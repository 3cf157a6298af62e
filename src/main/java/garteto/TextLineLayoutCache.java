/*
 * Builds constraints whose height fits a given number of text lines. The first call measures two
 * sample layouts, one with one line and one with two, using the merged style. It stores the
 * first-line height and the extra height per line, and NaN in either field means not yet measured.
 * computeOffset then derives a height from those two numbers and the line count. It clamps that
 * height and packs it, with the values read from the incoming constraints, into a new constraints
 * long.
 */
package garteto;

public final class TextLineLayoutCache {
    public static TextLineLayoutCache cachedInstance;
    public final LayoutDirection density;
    public final TextStyleSpec textStyle;
    public final DensityConverter fontFamilyResolver;
    public final FontResolver localeList;
    public final TextStyleSpec mergedStyle;
    public float lineSpacing;
    public float firstBaseline;

    public TextLineLayoutCache(LayoutDirection layoutDirection, TextStyleSpec textStyleSpec,
                               DensityConverter densityConverter, FontResolver localeList) {
        this.density = layoutDirection;
        this.textStyle = textStyleSpec;
        this.fontFamilyResolver = densityConverter;
        this.localeList = localeList;
        // The merged style is computed once here from the style and the layout direction, and
        // reused for every later measurement.
        this.mergedStyle = DrugPriceUtils.u0(textStyleSpec, layoutDirection);
        this.lineSpacing = Float.NaN;
        this.firstBaseline = Float.NaN;
    }

    public final long computeOffset(int lineBoundary, long constraints) {
        float f = this.firstBaseline;
        float f2 = this.lineSpacing;
        int height = 0;
        // A NaN in either field triggers measurement; both fields are then stored, so later calls
        // skip this block.
        if (Float.isNaN(f) || Float.isNaN(f2)) {
            TextStyleSpec textStyleSpec = this.mergedStyle;
            DensityConverter densityConverter = this.fontFamilyResolver;
            f = DiffCallback.e(LayoutSample.a, textStyleSpec, ConstraintsFactory.b(0, 0, 15), densityConverter, this.localeList, 1, 96).b();
            // The spacing is the two-line measure minus the one-line measure; for example, 38 - 20
            // = 18.
            f2 = DiffCallback.e(LayoutSample.b, textStyleSpec, ConstraintsFactory.b(0, 0, 15), densityConverter, this.localeList, 2, 96).b() - f;
            this.firstBaseline = f;
            this.lineSpacing = f2;
        }
        // For a value of 1, the height comes from ConstraintMath.i instead of from the measured
        // metrics.
        if (lineBoundary != 1) {
            // Clamp the computed height to [0, max height of the constraints]
            int round = Math.round((f2 * (lineBoundary - 1)) + f);
            // A negative result stays 0: for example, first = 20, spacing = 25 and lineBoundary 0
            // give -5, which becomes 0.
            if (round >= 0) {
                height = round;
            }
            int maxHeight = ConstraintMath.g(constraints);
            if (height > maxHeight) {
                height = maxHeight;
            }
        } else {
            height = ConstraintMath.i(constraints);
        }
        return ConstraintsFactory.a(ConstraintMath.j(constraints), ConstraintMath.h(constraints), height, ConstraintMath.g(constraints));
    }
}
