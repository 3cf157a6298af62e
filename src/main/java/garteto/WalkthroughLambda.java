/*
 * Captures every argument of one ComposableContent.render call and replays that call on invoke.
 * The first invoke argument is cast to UiComposer and used as the composer, and the second is
 * ignored. Both int fields are passed through FloatHolder.updateChangedFlags before the call, and
 * the result is always UnitResult.INSTANCE.
 */
package garteto;

public final class WalkthroughLambda implements TwoArgFunction {

    public final NoArgFunction supplier;
    public final AnimationConfig animationSpec;
    public final ComposeModifier2 modifier;
    public final TwoArgFunction first;
    public final TwoArgFunction second;
    public final TwoArgFunction third;
    public final SizeSpec SizeSpec;
    public final long delayMillis;
    public final long durationMillis;
    public final long offsetMillis;
    public final long periodMillis;
    public final float ratio;
    public final EasingCurve easing;
    public final int flags;
    public final int index;

    /**
     * Stores each argument unchanged with no validation, so nulls reach render exactly as they
     * were given.
     */
    public WalkthroughLambda(final NoArgFunction supplier, final AnimationConfig animationSpec, final ComposeModifier2 modifier, final TwoArgFunction first, final TwoArgFunction second, final TwoArgFunction third, final SizeSpec sizeSpec, final long delayMillis, final long durationMillis, final long offsetMillis, final long periodMillis, final float ratio, final EasingCurve easing, final int flags, final int index) {
        this.supplier = supplier;
        this.animationSpec = animationSpec;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.SizeSpec = sizeSpec;
        this.delayMillis = delayMillis;
        this.durationMillis = durationMillis;
        this.offsetMillis = offsetMillis;
        this.periodMillis = periodMillis;
        this.ratio = ratio;
        this.easing = easing;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final UiComposer composer = (UiComposer)o;
        // Bit 0 is forced on before the update, so flags 6 is passed as 7 and flags 7 stays 7;
        // index gets no such bit.
        final int j = FloatHolder.updateChangedFlags(this.flags | 0x1);
        final int j2 = FloatHolder.updateChangedFlags(this.index);
        // Arguments keep the constructor's order, with the composer and the two updated flag
        // values appended last.
        ComposableContent.render(this.supplier, this.animationSpec, this.modifier, this.first, this.second, this.third, this.SizeSpec, this.delayMillis, this.durationMillis, this.offsetMillis, this.periodMillis, this.ratio, this.easing, composer, j, j2);
        return UnitResult.INSTANCE;
    }
}
