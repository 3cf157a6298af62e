/*
 * Holds an OkHttp Request together with a ResponseHandler. Both final fields are set only by the
 * constructor.
 */
package garteto;

import okhttp3.Request;

public final class PendingRequest {
    public final Request request;
    public final ResponseHandler responseHandler;

    public PendingRequest(Request request, ResponseHandler responseHandler) {
        this.request = request;
        this.responseHandler = responseHandler;
    }
}
