/*
 * Encodes and decodes NextStepsRequest as a structure of seven string elements, all described by
 * one static descriptor. Serializing hands the object to NextStepsRequest.write$Self$network_prod
 * between beginStructure and endStructure. Deserializing reads elements by index until index -1
 * and records each element seen in a bitmask. It then passes that mask, with the values, to the
 * NextStepsRequest constructor. The first six elements are nullable, and the seventh, loginType,
 * is read as a non-null string.
 */
package garteto;

import com.ixrilix.modules.alertsnotification.models.NextStepsRequest;

public final class NextStepsRequestSerializer implements PluginSerializer {
    /**
     * There is a single shared instance, and the descriptor built below refers back to it.
     */
    public static final NextStepsRequestSerializer INSTANCE = new NextStepsRequestSerializer();
    private static final PharmacyInfo2 descriptor;

    static {
        // The descriptor declares 7 elements. The order of the addElement calls fixes the indices
        // 0 to 6 used by childSerializers and deserialize.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.ixrilix.modules.alertsnotification.models.NextStepsRequest", INSTANCE, 7);
        generatedDescriptor.addElement("memberNumber", true);
        generatedDescriptor.addElement("masterPersonId", true);
        generatedDescriptor.addElement("userName", true);
        generatedDescriptor.addElement("personcode", true);
        generatedDescriptor.addElement("hqcode", true);
        generatedDescriptor.addElement("userType", true);
        generatedDescriptor.addElement("loginType", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        NextStepsRequest nextStepsRequest = (NextStepsRequest) obj;
        // A null value is rejected before any structure is begun.
        NullChecks.checkNotNullParameter("value", nextStepsRequest);
        PharmacyInfo2 descriptor = NextStepsRequestSerializer.descriptor;
        StructureEncoder beginStructure = encoder.beginStructure(descriptor);
        NextStepsRequest.write$Self$network_prod(nextStepsRequest, beginStructure, descriptor);
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        StringValueSerializer stringSerializer = StringValueSerializer.INSTANCE;
        // This array must follow descriptor order: six nullable string serializers for indices 0
        // to 5, then the plain string serializer for loginType at index 6.
        return new ValueSerializer[]{
                SerializerUtils.nullable(stringSerializer),
                SerializerUtils.nullable(stringSerializer),
                SerializerUtils.nullable(stringSerializer),
                SerializerUtils.nullable(stringSerializer),
                SerializerUtils.nullable(stringSerializer),
                SerializerUtils.nullable(stringSerializer),
                stringSerializer};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        PharmacyInfo2 descriptor = NextStepsRequestSerializer.descriptor;
        StructureDecoder beginStructure = decoder.beginStructure(descriptor);
        // seen gets bit n for each index n that is read. Reading all seven gives 127, and reading
        // only memberNumber and loginType gives 1 | 64 = 65.
        int seen = 0;
        // Every value starts as null, so any element never read reaches the constructor as null.
        String memberNumber = null;
        String masterPersonId = null;
        String userName = null;
        String personCode = null;
        String hqCode = null;
        String userType = null;
        String loginType = null;
        boolean reading = true;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            switch (decodeElementIndex) {
                case -1:
                    // Index -1 ends the loop and leads to endStructure.
                    reading = false;
                    break;
                case 0:
                    memberNumber = (String) beginStructure.decodeNullableSerializableElement(descriptor, 0, StringValueSerializer.INSTANCE, memberNumber);
                    // A repeated index overwrites the earlier value and sets the same bit again,
                    // so duplicates never change the mask.
                    seen |= 1;
                    break;
                case 1:
                    masterPersonId = (String) beginStructure.decodeNullableSerializableElement(descriptor, 1, StringValueSerializer.INSTANCE, masterPersonId);
                    seen |= 2;
                    break;
                case 2:
                    userName = (String) beginStructure.decodeNullableSerializableElement(descriptor, 2, StringValueSerializer.INSTANCE, userName);
                    seen |= 4;
                    break;
                case 3:
                    personCode = (String) beginStructure.decodeNullableSerializableElement(descriptor, 3, StringValueSerializer.INSTANCE, personCode);
                    seen |= 8;
                    break;
                case 4:
                    hqCode = (String) beginStructure.decodeNullableSerializableElement(descriptor, 4, StringValueSerializer.INSTANCE, hqCode);
                    seen |= 16;
                    break;
                case 5:
                    userType = (String) beginStructure.decodeNullableSerializableElement(descriptor, 5, StringValueSerializer.INSTANCE, userType);
                    seen |= 32;
                    break;
                case 6:
                    // loginType is decoded as a non-null string, matching the plain serializer at
                    // index 6 in childSerializers.
                    loginType = beginStructure.decodeStringElement(descriptor, 6);
                    seen |= 64;
                    break;
                default:
                    // Any index outside -1 to 6 aborts decoding with UnknownElementException
                    // carrying that index.
                    throw new UnknownElementException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(descriptor);
        // The mask goes first, so the constructor receives which elements were present along with
        // their values. The last argument is null.
        return new NextStepsRequest(seen, memberNumber, masterPersonId, userName, personCode, hqCode, userType, loginType, null);
    }

    @Override
    public final PharmacyInfo2 getDescriptor() {
        return descriptor;
    }
}
