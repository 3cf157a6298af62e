package garteto;

public final class ContextHolder {
    public final RequestContext context;

    public ContextHolder(RequestContext requestContext) {
        // The value goes to ee3.q under the name "context" before it is stored.
        ee3.q("context", requestContext);
        this.context = requestContext;
    }
}
