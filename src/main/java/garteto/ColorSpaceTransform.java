/*
 * Converts packed colors from one RGB space to another through a single 3x3 matrix built once in
 * the constructor. The constructor folds the source space's to-XYZ matrix, an optional white-point
 * adaptation and the destination's from-XYZ matrix into matrix. transform decodes each channel
 * with the source EOTF, applies matrix, and re-encodes with the destination OETF. Alpha is kept
 * unchanged.
 */
package garteto;

public final class ColorSpaceTransform extends ColorConverter
{
    /**
     * Holds nine entries in column-major order: entries 0, 3 and 6 form the row that produces the
     * output red channel.
     */
    public final float[] matrix;
    public final RgbSpace source;
    public final RgbSpace destination;
    
    public ColorSpaceTransform(final RgbSpace sourceSpace2, final RgbSpace targetSpace2) {
        super(targetSpace2, sourceSpace2, targetSpace2, null);
        this.source = sourceSpace2;
        this.destination = targetSpace2;
        final float[] adaptation = Adaptation.DEFAULT.matrix;
        final WhitePoint sourceWhite = sourceSpace2.whitePoint;
        final float[] sourceToXyz = sourceSpace2.toXyz;
        final WhitePoint targetWhite = targetSpace2.whitePoint;
        final float[] targetFromXyz = targetSpace2.fromXyz;
        float[] combined;
        // When the white points are equal no adaptation is needed. The destination's from-XYZ
        // matrix times the source's to-XYZ matrix then maps source linear RGB straight to
        // destination linear RGB.
        if (Intrinsics.sameValue(sourceWhite, targetWhite)) {
            combined = Intrinsics.multiplyMatrix(targetFromXyz, sourceToXyz);
        }
        else {
            final float[] sourceWhiteXyz = sourceWhite.toXyz();
            final float[] targetWhiteXyz = targetWhite.toXyz();
            final WhitePoint d50 = Illuminant.D50;
            float[] array;
            // A source already on D50 skips adaptation. Otherwise its to-XYZ matrix is prefixed
            // with an adaptation from its own white to the fixed reference white given inline.
            if (!Intrinsics.sameValue(sourceWhite, d50)) {
                array = Intrinsics.multiplyMatrix(Intrinsics.chromaticAdaptation(adaptation, sourceWhiteXyz, new float[] { 0.964212f, 1.0f, 0.825188f }), sourceToXyz);
            }
            else {
                array = sourceToXyz;
            }
            float[] array2;
            if (!Intrinsics.sameValue(targetWhite, d50)) {
                // The destination's own to-XYZ matrix is adapted the same way and the product is
                // inverted, so both ends meet at the same reference white.
                array2 = Intrinsics.inverseMatrix(Intrinsics.multiplyMatrix(Intrinsics.chromaticAdaptation(adaptation, targetWhiteXyz, new float[] { 0.964212f, 1.0f, 0.825188f }), targetSpace2.toXyz));
            }
            else {
                array2 = targetFromXyz;
            }
            combined = Intrinsics.multiplyMatrix(array2, array);
        }
        this.matrix = combined;
    }
    
    @Override
    public final long transform(final long j) {
        final float red = ColorTint.red(j);
        final float green = ColorTint.green(j);
        final float blue = ColorTint.blue(j);
        final float alpha = ColorTint.alpha(j);
        final TransferFunction eotf = this.source.eotf;
        final float n = (float)eotf.apply((double)red);
        final float n2 = (float)eotf.apply((double)green);
        final float n3 = (float)eotf.apply((double)blue);
        final float[] m = this.matrix;
        // Example: with an identity matrix, n4 equals n, so each linear channel passes through
        // unchanged before re-encoding.
        final float n4 = m[0] * n + m[3] * n2 + m[6] * n3;
        final float n5 = m[1] * n + m[4] * n2 + m[7] * n3;
        final float n6 = m[2] * n + m[5] * n2 + m[8] * n3;
        final RgbSpace target = this.destination;
        final float n7 = (float)target.oetf.apply((double)n4);
        final TransferFunction oetf = target.oetf;
        return ResultUtils.packColor(n7, (float)oetf.apply((double)n5), (float)oetf.apply((double)n6), alpha, target);
    }
}
