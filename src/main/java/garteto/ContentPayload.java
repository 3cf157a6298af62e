package garteto;

public final class ContentPayload {
    public final RemoteCallSource source;
    public final PayloadContentType contentType;
    public final ContentEncoder encoder;

    public ContentPayload(RemoteCallSource source, PayloadContentType contentTypeToSend, ContentEncoder encoder) {
        // Only the content type goes through ee3.q. Source and encoder are stored without that
        // call.
        ee3.q("contentTypeToSend", contentTypeToSend);
        this.source = source;
        this.contentType = contentTypeToSend;
        this.encoder = encoder;
    }
}
