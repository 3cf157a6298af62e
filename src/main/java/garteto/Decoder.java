/*
 * Declares a decoder's reads: one per primitive type plus strings, enum indexes and inline values,
 * access to the serializers module, and decodeSerializableValue, which hands decoding to a given
 * deserializer.
 */
package garteto;

/**
 * Reads primitive values; {@link #beginStructure} opens a {@link CompositeDecoder} for structured values.
 */
public interface Decoder {

    SerializersModule serializersModule();

    boolean decodeNotNullMark();

    boolean decodeBoolean();

    byte decodeByte();

    short decodeShort();

    int decodeInt();

    long decodeLong();

    float decodeFloat();

    double decodeDouble();

    char decodeChar();

    int decodeEnumIndex(SerialDescriptor enumDescriptor);

    String decodeString();

    Decoder decodeInline(SerialDescriptor inlineDescriptor);

    CompositeDecoder beginStructure(SerialDescriptor descriptor);

    Object decodeSerializableValue(KSerializer deserializer);
}
