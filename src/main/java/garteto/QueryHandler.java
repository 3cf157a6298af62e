package garteto;

/**
 * Abstract handler that reports whether it matches a request context and supplies its handler
 * entries for that context.
 */
public abstract class QueryHandler {
    public abstract HandlerEntry[] getHandlers(RequestContext2 requestContext);

    public abstract boolean matches(RequestContext2 requestContext);
}
