/*
 * Two-argument function that passes its first argument, the float value of its second and the
 * stored callbacks to DrawableUtils.evaluate.
 */
package garteto;

import kotlin.jvm.functions.Function2;

public final class AnimatedGradientFunction extends Lambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final IndexedCallback[] colorStops;

    public AnimatedGradientFunction(IndexedCallback[] indexedCallbackArr, int i) {
        super(2);
        this.kind = i;
        this.colorStops = indexedCallbackArr;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 passes true and every other kind passes false. The second argument must be a
        // Number, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return DrawableUtils.evaluate((LayoutPlacementHelper) obj, true, this.colorStops, ((Number) obj2).floatValue());
            default:
                return DrawableUtils.evaluate((LayoutPlacementHelper) obj, false, this.colorStops, ((Number) obj2).floatValue());
        }
    }
}
