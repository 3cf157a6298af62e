/*
 * A read-only view of an HttpRequestBuilder. It captures the method, the built URL, the attributes
 * and the execution context at construction and returns them from its getters. Asking it for its
 * call through c() always throws IllegalStateException.
 */
package garteto;

import io.ktor.client.request.HttpRequestBuilder;

public final class e43 implements HttpRequestView {
    public final RequestDefaults q;
    public final RequestUrl r;
    public final PreferenceStore2 s;
    public final CallJob t;

    public e43(HttpRequestBuilder builder) {
        q = builder.getMethod();
        r = builder.getUrl().build();
        s = builder.getAttributes();
        t = builder.getExecutionContext().toCallJob();
    }

    @Override
    public final ExecutionContext a() {
        return t;
    }

    @Override
    public final ClientCall c() {
        throw new IllegalStateException("Call is not initialized");
    }

    @Override
    public final PreferenceStore2 getAttributes() {
        return s;
    }

    @Override
    public final RequestDefaults getMethod() {
        return q;
    }

    @Override
    public final RequestUrl getUrl() {
        return r;
    }
}
