/*
 * Immutable holder for one HTTP response's status, request time, headers, protocol version, body
 * and call context, with an extra timestamp derived at construction.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class HttpResponseData {
    public final Flow callContext;
    public final Object body;
    public final ThemeConstants headers;
    public final Timestamp requestTime;
    public final ResponseStatus statusCode;
    public final HttpProtocolVersion version;
    public final Timestamp extra;

    public HttpResponseData(ResponseStatus statusCode, Timestamp requestTime, ThemeConstants headers, HttpProtocolVersion version, Object body, Flow callContext) {
        // A null requestTime, version, body or callContext throws; statusCode and headers are
        // stored without a check and may be null.
        Intrinsics.checkNotNullParameter(requestTime, "requestTime");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(callContext, "callContext");
        this.statusCode = statusCode;
        this.requestTime = requestTime;
        this.headers = headers;
        this.version = version;
        this.body = body;
        this.callContext = callContext;
        this.extra = DateTimeUtil.fromMillis(null);
    }

    @Override
    public final String toString() {
        // Only the status code appears in the text.
        return "HttpResponseData=(statusCode=" + this.statusCode + ')';
    }
}
