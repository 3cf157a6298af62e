/*
 * Writes a BinaryImage into a FieldEncoderContext as four named fields: base address and size as
 * longs, name as an object, and the UUID string as bytes. The single shared INSTANCE serves every
 * call.
 */
package garteto;

import java.io.IOException;

public final class BinaryImageEncoder implements ManagedHandle {
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();
    public static final Key2 baseAddressKey = Key2.of("baseAddress");
    public static final Key2 sizeKey = Key2.of("size");
    public static final Key2 nameKey = Key2.of("name");
    public static final Key2 uuidKey = Key2.of("uuid");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts must succeed: obj has to be a BinaryImage and obj2 a FieldEncoderContext,
        // otherwise a ClassCastException is thrown.
        AbstractMarker4 abstractMarker4 = (AbstractMarker4) obj;
        BinaryImage binaryImage = (BinaryImage) abstractMarker4;
        FieldEncoderContext encoderContext = (FieldEncoderContext) obj2;
        encoderContext.putLong(baseAddressKey, binaryImage.baseAddress);
        encoderContext.putLong(sizeKey, binaryImage.size);
        encoderContext.putObject(nameKey, binaryImage.name);
        String str = binaryImage.uuid;
        // A null UUID is written as null, not as an empty byte array.
        byte[] bArr = null;
        if (str != null) {
            bArr = str.getBytes(TextCharsets.DEFAULT);
        }
        encoderContext.putObject(uuidKey, bArr);
    }
}
