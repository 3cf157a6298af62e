package garteto;

import kotlin.Unit;

import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * cases 8 and 9 of PrescriberDrugInfoLambdas, which no app class reaches: Ktor's HttpRequestRetry
 * default predicates (retry on exceptions other than timeouts and cancellation, retry on 5xx).
 * The app uses the real library. Bodies are unchanged, under their old case numbers.
 */
public final class PrescriberDrugInfoLambdasLibraryCopies implements ComposableContent2 {
    public final int caseId;

    public PrescriberDrugInfoLambdasLibraryCopies(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        IdentityModifier modifier = IdentityModifier.INSTANCE;
        Unit unit = Unit.INSTANCE;

        switch (this.caseId) {
            case 8:
                EmptyMarker3 retryCtx = (EmptyMarker3) arg1;
                RequestBuilder3 reqId = (RequestBuilder3) arg2;
                Throwable cause = (Throwable) arg3;
                Intrinsics.checkNotNullParameter(retryCtx, "$this$retryOnExceptionIf");
                Intrinsics.checkNotNullParameter(reqId, "<unused var>");
                Intrinsics.checkNotNullParameter(cause, "cause");
                RetryLogger retryLogger = RetryCompanion.LOGGER;
                // Timeout checks use the root cause, but cancellation is checked on cause itself.
                Throwable rootCause = ThrowableUtils.rootCause(cause);
                // Returns TRUE, meaning retry, for any failure except request, connect and socket
                // timeouts and cancellation.
                if (!(rootCause instanceof RequestTimeoutError)
                        && !(rootCause instanceof ConnectTimeoutError)
                        && !(rootCause instanceof SocketTimeoutException)
                        && !(cause instanceof CancellationException)) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 9:
                EmptyMarker3 ctx = (EmptyMarker3) arg1;
                FlowCollector2 coroutineCtx = (FlowCollector2) arg2;
                HttpResponseBase response = (HttpResponseBase) arg3;
                Intrinsics.checkNotNullParameter(ctx, "$this$retryIf");
                Intrinsics.checkNotNullParameter(coroutineCtx, "<unused var>");
                Intrinsics.checkNotNullParameter(response, "response");
                int status = response.getStatusLine().code;
                // Only 500 to 599 is retried. Example: 503 retries, 404 and 200 do not.
                return 500 <= status && status < 600;
            default:
                throw new IllegalArgumentException("no library copy for case " + this.caseId);
        }
    }
}
