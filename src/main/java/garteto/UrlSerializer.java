/*
 * Serializes a ParsedUrl as its urlString text and rebuilds it from a decoded string through
 * CartSessionManager.parseUrl, under a primitive descriptor named io.ktor.http.Url.
 */
package garteto;

public final class UrlSerializer implements TypeSerializer {

    /**
     * The class has no instance fields, so this single instance serves every caller.
     */
    public static final UrlSerializer INSTANCE = new UrlSerializer();

    public static final PrimitiveDescriptor descriptor = DescriptorFactory.createDescriptor("io.ktor.http.Url");

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        ParsedUrl url = (ParsedUrl) value;
        NullChecks.checkParameter("value", url);
        encoder.writeString(url.urlString);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        String string = decoder.readString();
        return CartSessionManager.parseUrl(string);
    }

    @Override
    public final PharmacyInfo2 getDescriptor() {
        return descriptor;
    }
}
