/*
 * Writes a network connection's type and mobile subtype as two named fields through the encoder
 * context, using one shared stateless instance.
 */
package garteto;

import java.io.IOException;

/**
 * Encoder for NetworkConnectionInfo.
 */
public final class NetworkInfoEncoder implements ObjectEncoder {

    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

    public static final FieldDescriptor NETWORK_TYPE_KEY = FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE_KEY = FieldDescriptor.of("mobileSubtype");

    @Override
    public final void encode(Object o, Object o1) throws IOException {
        final NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o1;
        // Only the AutoValue implementation is accepted; another NetworkConnectionInfo fails this
        // cast with ClassCastException.
        AutoValue_NetworkConnectionInfo networkInfo = (AutoValue_NetworkConnectionInfo) networkConnectionInfo;
        // Fields are added in order: networkType first, then mobileSubtype.
        objectEncoderContext.add(NETWORK_TYPE_KEY, networkInfo.networkType);
        objectEncoderContext.add(MOBILE_SUBTYPE_KEY, networkInfo.mobileSubtype);
    }
}
