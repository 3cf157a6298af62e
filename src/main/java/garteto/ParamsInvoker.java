/*
 * Captures a full set of text rendering arguments and replays them into ComposeTextKt.c whenever
 * it is invoked as a two-argument function, then returns Unit. The constructor stores each
 * argument in a field. invoke passes the fields back in the same order, followed by the first
 * invoke argument and a changed value from HttpClientFactory.adjustFlags(1).
 */
package garteto;

import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ParamsInvoker implements Function2<Object, Object, Object> {
    public final RichText context;
    public final long endOffset;
    public final long endTime;
    public final boolean enabled;
    public final int flags;
    public final TextStyleSpec callbacks;
    public final Map extras;
    public final ComposeModifier2 layout;
    public final int mode;
    public final Function1 options;
    public final long startOffset;
    public final long startTime;
    public final int count;

    public ParamsInvoker(final RichText context, final ComposeModifier2 layout, final long startOffset, final long endOffset, final long startTime, final long endTime, final int flags, final boolean enabled, final int mode, final int count, final Map extras, final Function1 options, final TextStyleSpec callbacks, final int n) {
        this.context = context;
        this.layout = layout;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startTime = startTime;
        this.endTime = endTime;
        this.flags = flags;
        this.enabled = enabled;
        this.mode = mode;
        this.count = count;
        this.extras = extras;
        this.options = options;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a q41, or the cast throws ClassCastException.
        q41 composer = (q41) o;
        int changed = HttpClientFactory.adjustFlags(1);
        // The argument order here must match the callee's parameter list; reordering the
        // constructor's fields alone does not change this call.
        ComposeTextKt.c(this.context, this.layout, this.startOffset, this.endOffset, this.startTime, this.endTime, this.flags, this.enabled, this.mode, this.count, this.extras, this.options, this.callbacks, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
