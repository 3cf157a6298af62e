/*
 * Serializes an identifier holder as a single field named identifier, writing the holder's string
 * through the encoder context; one stateless shared instance is exposed.
 */
package garteto;

import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder {

    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();

    public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.of("identifier");

    @Override
    public final void encode(Object objValue, Object objEncoderContext) throws IOException {
        IdentifierHolder identifier = (IdentifierHolder) objValue;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) objEncoderContext;
        // Requires an IdentifierHolderImpl; any other IdentifierHolder fails this cast with
        // ClassCastException.
        String identifier2 = ((IdentifierHolderImpl) identifier).identifier;
        objectEncoderContext.add(IDENTIFIER_KEY, identifier2);
    }
}
