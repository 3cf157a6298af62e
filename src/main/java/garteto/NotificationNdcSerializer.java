/*
 * kotlinx.serialization serializer for NotificationNdc, with seven optional elements, each a
 * nullable string. serialize opens a structure on the shared descriptor, lets the model's own
 * write$Self method write the fields, and closes it. deserialize reads elements in whatever order
 * the decoder yields them, records each one seen as a bit in a mask, and passes the mask and
 * values to the model's mask-taking constructor.
 */
package garteto;

import com.ixrilix.modules.alertsnotification.models.NotificationNdc;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationNdcSerializer implements GeneratedSerializer {
    /**
     * Single shared instance; the descriptor is built with a reference to it.
     */
    public static final NotificationNdcSerializer INSTANCE = new NotificationNdcSerializer();
    private static final PharmacyInfo2 descriptor;

    static {
        // Element order fixes the indices 0 to 6 used by childSerializers and the deserialize
        // switch, so they must change together. The count 7 must match the number of addElement
        // calls.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.alertsnotification.models.NotificationNdc", INSTANCE, 7);
        // The second argument marks the element optional, so it may be absent from the input.
        serialDescriptor.addElement("ndc", true);
        serialDescriptor.addElement("subject", true);
        serialDescriptor.addElement("siteCode", true);
        serialDescriptor.addElement("body", true);
        serialDescriptor.addElement("masterPersonId", true);
        serialDescriptor.addElement("userEmail", true);
        serialDescriptor.addElement("hqCode", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder2 encoder, Object obj) {
        NotificationNdc value = (NotificationNdc) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        PharmacyInfo2 serialDesc = descriptor;
        // beginStructure and endStructure bracket the field writes, both with the same descriptor.
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        NotificationNdc.write$Self$network_prod(value, output, serialDesc);
        output.endStructure(serialDesc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.instance;
        // One nullable String serializer per element, in descriptor order.
        return new KSerializer[]{BuiltinSerializersKt.nullable(stringSerializer), BuiltinSerializersKt.nullable(stringSerializer), BuiltinSerializersKt.nullable(stringSerializer), BuiltinSerializersKt.nullable(stringSerializer), BuiltinSerializersKt.nullable(stringSerializer), BuiltinSerializersKt.nullable(stringSerializer), BuiltinSerializersKt.nullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PharmacyInfo2 serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        int run = 1;
        int mask = 0;
        String ndc = null, subject = null, siteCode = null, body = null, masterPersonId = null, userEmail = null, hqCode = null;

        // Loops until decodeElementIndex returns -1, meaning no more elements.
        while (run != 0) {
            int index = input.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    run = 0;
                    break;
                case 0:
                    // The value decoded so far is passed as the previous value; for a string the
                    // new one replaces it.
                    ndc = (String) input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.instance, ndc);
                    // Bit n is set when element n was read: reading only ndc and body gives 0x01 |
                    // 0x08 = 0x09.
                    mask |= 0x01;
                    break;
                case 1:
                    subject = (String) input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.instance, subject);
                    mask |= 0x02;
                    break;
                case 2:
                    siteCode = (String) input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.instance, siteCode);
                    mask |= 0x04;
                    break;
                case 3:
                    body = (String) input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.instance, body);
                    mask |= 0x08;
                    break;
                case 4:
                    masterPersonId = (String) input.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.instance, masterPersonId);
                    mask |= 0x10;
                    break;
                case 5:
                    userEmail = (String) input.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.instance, userEmail);
                    mask |= 0x20;
                    break;
                case 6:
                    hqCode = (String) input.decodeNullableSerializableElement(serialDesc, 6, StringSerializer.instance, hqCode);
                    mask |= 0x40;
                    break;
                default:
                    // An index outside 0 to 6 fails the whole decode.
                    throw new UnknownFieldException(index);
            }
        }

        input.endStructure(serialDesc);
        // Elements never read are passed as null, and their bits in the mask stay clear.
        return new NotificationNdc(mask, ndc, subject, siteCode, body, masterPersonId, userEmail, hqCode, null);
    }

    @Override
    public final PharmacyInfo2 getDescriptor() {
        return descriptor;
    }
}
