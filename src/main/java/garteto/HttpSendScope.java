/*
 * A coroutine scope that carries the request sender alongside the coroutine context its coroutines
 * run in; both must be non-null.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class HttpSendScope implements CoroutineScope {
    public final ApiRequestContext httpSender;
    public final fc1 coroutineContext;

    public HttpSendScope(ApiRequestContext httpSendSender, fc1 coroutineContext) {
        Intrinsics.checkNotNullParameter(httpSendSender, "httpSendSender");
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.httpSender = httpSendSender;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final fc1 c() {
        return this.coroutineContext;
    }
}
