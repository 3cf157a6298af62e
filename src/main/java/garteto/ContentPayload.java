package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class ContentPayload {
    public final RemoteCallSource source;
    public final PayloadContentType contentType;
    public final ContentEncoder encoder;

    public ContentPayload(RemoteCallSource source, PayloadContentType contentTypeToSend, ContentEncoder encoder) {
        // Only the content type goes through Intrinsics.checkNotNullParameter. Source and encoder are stored without that
        // call.
        Intrinsics.checkNotNullParameter(contentTypeToSend, "contentTypeToSend");
        this.source = source;
        this.contentType = contentTypeToSend;
        this.encoder = encoder;
    }
}
