/*
 * Saved state for resuming AuthRefreshTokenService.refreshAuthToken. The response field keeps the
 * HTTP response across suspension, and invokeSuspend stores the result and calls the method again
 * with this object.
 */
package garteto;

import io.ktor.client.statement.HttpResponse;

public final class SuspendResumeState2 extends Continuation2 {
    public final AuthRefreshTokenService service;
    public HttpResponse response;
    public Object result;
    /**
     * Resume marker; here the sign bit is set on this field, not on label.
     */
    public int state;
    public int label;

    public SuspendResumeState2(AuthRefreshTokenService ipWallResponseProcessor, Continuation2 continuation) {
        super(continuation);
        this.service = ipWallResponseProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the resume and re-enter the suspending call
        this.state = this.state | Integer.MIN_VALUE;
        // Passes null as the first argument and this object as the continuation.
        return this.service.refreshAuthToken(null, this);
    }
}
