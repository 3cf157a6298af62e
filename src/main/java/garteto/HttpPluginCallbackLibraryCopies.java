package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;

/**
 * Renamed copy of library internals, kept out of the build (see the README's list). It was the
 * non-zero kind of HttpPluginCallback, which no app class creates: an animation's tracked value and
 * its converted job handed to a two-argument callback. The app uses the real libraries. The body
 * is unchanged.
 */
public final class HttpPluginCallbackLibraryCopies implements Function1 {
    public final int kind;
    public final SuspendFunction2 callback;

    public HttpPluginCallbackLibraryCopies(int i, SuspendFunction2 suspendFunction2) {
        this.kind = i;
        this.callback = suspendFunction2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SuspendFunction2 suspendFunction2 = this.callback;
        AnimationContext animationContext = ResponseUtils.context;
        TrackedRequest trackedRequest = (TrackedRequest) obj;
        Object value = trackedRequest.valueState.getValue();
        Object convert = animationContext.converter.convert(trackedRequest.job);
        // The callback's result is discarded; this always returns Unit.
        suspendFunction2.invoke(value, convert);
        return unit;
    }
}
