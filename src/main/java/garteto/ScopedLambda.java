/*
 * Two-argument lambda that captures colours, brush offsets, lambdas and a modifier, and replays
 * them into FloatHolder.animate each time it is invoked with a q41 composer. The constructor only
 * stores values. Each invocation adds the composer and a flag value taken from
 * ClientConfigProvider.getChangedFlags(7), then returns Unit.
 */
package garteto;

import kotlin.jvm.functions.Function2;

public final class ScopedLambda implements Function2<Object, Object, Object> {
    public final x21 density;
    public final long end2;
    public final long endBackgroundColor;
    public final float endBrushY;
    public final ComposeModifier2 layoutDirection;
    public final Function2 shape;
    public final long start2;
    public final Function2 startBackgroundColor;
    public final l46 startBrushX;
    public final long startBrushY;
    public final long visible1;

    /**
     * Parameters map onto fields by position, not by name: start stays in startBackgroundColor,
     * end goes to shape, end2 to start2, and startBackgroundColor to end2; mask is not stored.
     */
    public ScopedLambda(x21 density, ComposeModifier2 layoutDirection,
                       Function2 start, Function2 end, l46 startBrushX,
                       long startBrushY, float endBrushY, long end2,
                       long startBackgroundColor, long endBackgroundColor, long visible1, int mask) {
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.startBackgroundColor = start;
        this.shape = end;
        this.startBrushX = startBrushX;
        this.startBrushY = startBrushY;
        this.endBrushY = endBrushY;
        this.start2 = end2;
        this.end2 = startBackgroundColor;
        this.endBackgroundColor = endBackgroundColor;
        this.visible1 = visible1;
    }

    @Override
    public final Object invoke(Object composer, Object progress) {
        // The first argument must be a q41, or the cast throws.
        q41 composerImpl = (q41) composer;
        ((Integer) progress).intValue();
        // The flag value comes from this call on every invocation, never from the progress
        // argument, which is only unboxed.
        int progressValue = ClientConfigProvider.getChangedFlags(7);
        // Arguments follow FloatHolder.animate's parameter order, not the field declaration order.
        FloatHolder.animate(this.density, this.layoutDirection, this.startBackgroundColor,
            this.shape, this.startBrushX, this.startBrushY, this.endBrushY,
            this.start2, this.end2, this.endBackgroundColor, this.visible1,
            composerImpl, progressValue);
        return kotlin.Unit.INSTANCE;
    }
}
