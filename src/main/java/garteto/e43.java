package garteto;

public final class e43 implements HttpRequestView {
    public final RequestDefaults q;
    public final RequestUrl r;
    public final PreferenceStore2 s;
    public final CallJob t;

    /**
     * Takes its values from the builder at construction. The URL is built here once.
     */
    public e43(RequestBuilder3 builder) {
        q = builder.method;
        r = builder.url.build();
        s = builder.attributes;
        t = builder.executionContext.toCallJob();
    }

    @Override
    public final ExecutionContext a() {
        return t;
    }

    @Override
    public final ClientCall c() {
        // This view never has a call attached, so asking for one always throws.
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
