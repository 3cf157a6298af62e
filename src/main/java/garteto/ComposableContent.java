/*
 * Holds the arguments of one ComposableFunctions.animate call so that the call can run later as a
 * two-argument function. invoke takes a composer and a boxed int, reads the stored source, timing,
 * alpha, count, scale and flags, and forwards them with that composer. The boxed int is unboxed
 * but its value is not used, and the result is always Unit.
 */
package garteto;

import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2<Object, Object, Object> {
    public final ComposeModifier2 source;
    public final long durationMillis;
    public final float alpha;
    public final long delayMillis;
    public final int repeatCount;
    public final float scale;
    public final int flags;

    public ComposableContent(ComposeModifier2 source, long durationMillis,
                             float alpha, long delayMillis,
                             int repeatCount, float scale,
                             int flags) {
        this.source = source;
        this.durationMillis = durationMillis;
        this.alpha = alpha;
        this.delayMillis = delayMillis;
        this.repeatCount = repeatCount;
        this.scale = scale;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object int1) {
        q41 comp = (q41)composer;
        ((Integer)int1).intValue();

        ComposeModifier2 sauce = this.source;
        long duration = this.durationMillis;
        float trans = this.alpha;
        long delay = this.delayMillis;
        int count = this.repeatCount;
        float scale = this.scale;
        // The stored flags get bit 1 set before updateChangedFlags turns them into the value that
        // animate receives.
        int ilock = HttpClientFactory.updateChangedFlags(this.flags | 1);

        ComposableFunctions.animate(sauce, duration, trans, delay, count, scale, comp, ilock);
        return kotlin.Unit.INSTANCE;
    }

}
