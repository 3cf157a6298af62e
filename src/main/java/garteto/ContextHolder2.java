/*
 * Holds a request context, which NullChecks.checkParameter checks at construction.
 */
package garteto;

public final class ContextHolder2 {
    public final RequestContext3 context;

    public ContextHolder2(RequestContext3 requestContext3) {
        NullChecks.checkParameter("context", requestContext3);
        this.context = requestContext3;
    }
}
