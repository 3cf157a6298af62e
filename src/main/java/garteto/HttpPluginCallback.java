package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;

import io.ktor.client.plugins.HttpCallValidatorConfig;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 configures a response validator (the app's HttpClient setup, SwitchLambda 14).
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
                Intrinsics.checkNotNullParameter(pendingLists, "$this$HttpResponseValidator");
                // The same callback is registered twice: once as a response validator, and once
                // in a response exception handler.
                pendingLists.validateResponse((kotlin.jvm.functions.Function2) new ActionCoroutine(this.callback, null, 19));
                pendingLists.handleResponseExceptionWithRequest(new ResponseValidatorCoroutine(suspendFunction2, null));
                break;
            default:
                // The other kinds (library internals no app class creates) are in
                // HttpPluginCallbackLibraryCopies.
                throw new IllegalStateException("HttpPluginCallback kind " + i + " is created by no code");
        }
        return unit;
    }
}
