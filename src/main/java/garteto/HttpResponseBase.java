/*
 * Abstract base for an HTTP response whose subclasses supply the entity, request line, headers,
 * content type, status line and protocol version. toString renders "HttpResponse[url, status
 * line]", taking the URL from the request that BoxContainer.getRequest returns for this response.
 */
package garteto;

public abstract class HttpResponseBase implements ValueProvider, TaskScope {
    public abstract PeekableSource getEntity();

    public abstract HttpLine getRequestLine();

    public abstract ResponseBodyReader getHeaders();

    public abstract ResponseBodyReader getContentType();

    public abstract HttpStatusLine getStatusLine();

    public abstract ProtocolVersion getProtocolVersion();

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HttpResponse[");
        sb.append(BoxContainer.getRequest(this).getUrl());
        sb.append(", ");
        sb.append(getStatusLine());
        sb.append(']');
        return sb.toString();
    }
}
