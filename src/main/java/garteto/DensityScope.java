/*
 * Converts between pixels, dp and sp, reading density and font scale from densityHolder.current()
 * on every call, so replacing the holder changes all later results. Several conversions pass this
 * scope to shared helper functions. newDrawModifier also keeps a reference to the last draw
 * modifier holder it created.
 */
package garteto;

public final class DensityScope implements DensityConverter {
    public OptionalHolder lastDrawModifier;
    public DensityHolder densityHolder = DensityDefaults.DEFAULT;

    @Override
    public final float getDensity() {
        return this.densityHolder.current().getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.densityHolder.current().getFontScale();
    }

    @Override
    public final long toPxFromSize(long size) {
        return CommonUtils2.scaleOffsetToPx(size, this);
    }

    @Override
    public final long toPxOffset(long packedValue) {
        return CommonUtils2.toPxOffset(packedValue, this);
    }

    @Override
    public final int roundToPx(float value) {
        return CommonUtils2.dpToRoundedPx(this, value);
    }

    @Override
    public final float pxToDp(float value) {
        // Example: at density 2.5, 10 px becomes 4 dp.
        return value / getDensity();
    }

    @Override
    public final long toSpFromDp(float value) {
        // The input is treated as pixels: it is divided by density first, and the dp result goes
        // to the sp helper.
        return StringBuilderAppendKt.pxToSp(this, pxToDp(value));
    }

    @Override
    public final float toDp(long sp) {
        return StringBuilderAppendKt.spToDp(sp, this);
    }

    @Override
    public final float toDpFromSize(long packedValue) {
        return CommonUtils2.spToPx(packedValue, this);
    }

    @Override
    public final float toPxFromDp(float dp) {
        // Example: at density 2.5, 4 dp becomes 10 px.
        return getDensity() * dp;
    }

    @Override
    public final float intToDp(int value) {
        return value / getDensity();
    }

    /**
     * Each call replaces lastDrawModifier with the new holder, so only the most recent one is
     * kept.
     */
    public final OptionalHolder newDrawModifier(UnaryFunction delegate) {
        OptionalHolder optionalHolder = new OptionalHolder();
        optionalHolder.delegate = delegate;
        this.lastDrawModifier = optionalHolder;
        return optionalHolder;
    }
}
