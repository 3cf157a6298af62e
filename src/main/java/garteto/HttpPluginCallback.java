package garteto;


import kotlin.Unit;

import io.ktor.client.plugins.HttpCallValidatorConfig;

/**
 * kind 0 configures a response validator. Any other kind passes a tracked request's value and
 * converted job to the callback.
 */
public final class HttpPluginCallback implements Function1 {
    public final int kind;
    public final SuspendFunction2 callback;

    public HttpPluginCallback(int i, SuspendFunction2 suspendFunction2) {
        this.kind = i;
        this.callback = suspendFunction2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SuspendFunction2 suspendFunction2 = this.callback;
        switch (i) {
            case 0:
                HttpCallValidatorConfig pendingLists = (HttpCallValidatorConfig) obj;
                Intrinsics.checkNotNullParameter("$this$HttpResponseValidator", pendingLists);
                // The same callback is registered twice: once as a response validator, and once
                // in a response exception handler.
                pendingLists.validateResponse(new ActionCoroutine(this.callback, null, 19));
                pendingLists.handleResponseExceptionWithRequest(new ResponseValidatorCoroutine(suspendFunction2, null));
                break;
            default:
                AnimationContext animationContext = ResponseUtils.context;
                TrackedRequest trackedRequest = (TrackedRequest) obj;
                Object value = trackedRequest.valueState.getValue();
                Object convert = animationContext.converter.convert(trackedRequest.job);
                // The callback's result is discarded; this always returns Unit.
                suspendFunction2.invoke(value, convert);
                break;
        }
        return unit;
    }
}
