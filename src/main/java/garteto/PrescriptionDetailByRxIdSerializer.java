package garteto;

/**
 * Serializer for PrescriptionDetailByRxId, which has three elements: parent at index 0, rxId at 1
 * and masterPersonId at 2. The descriptor is built once in the static initializer and tagged with
 * the resource path "/{rxId}". Encoding omits parent when it equals a fresh ParentRef, and always
 * writes both strings as nullable. Decoding reads elements in any order until the decoder reports
 * -1. It records a bitmask of the seen elements and passes it to the constructor with the values.
 */
public final class PrescriptionDetailByRxIdSerializer implements ObjectSerializer {
    public static final PrescriptionDetailByRxIdSerializer INSTANCE;
    private static final PharmacyInfo2 descriptor;

    static {
        // INSTANCE is created first because the descriptor takes the serializer as an argument.
        PrescriptionDetailByRxIdSerializer prescriptionDetailByRxIdSerializer = new PrescriptionDetailByRxIdSerializer();
        INSTANCE = prescriptionDetailByRxIdSerializer;
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.ixrilix.common.network.Api.User.V1.Prescription.DetailByRxId", prescriptionDetailByRxIdSerializer, 3);
        // Only parent is flagged true, matching serialize's ability to omit it; rxId and
        // masterPersonId are flagged false.
        generatedDescriptor.addElement("parent", true);
        generatedDescriptor.addElement("rxId", false);
        generatedDescriptor.addElement("masterPersonId", false);
        DescriptorUtils.addResourcePath("/{rxId}", generatedDescriptor);
        descriptor = generatedDescriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        PrescriptionDetailByRxId prescriptionDetailByRxId = (PrescriptionDetailByRxId) obj;
        NullChecks.checkParameter("value", prescriptionDetailByRxId);
        ParentRef parentRef = prescriptionDetailByRxId.parent;
        PharmacyInfo2 pharmacyInfo2 = descriptor;
        StructureEncoder beginStructure = encoder.beginStructure(pharmacyInfo2);
        // The parent is only written when it differs from its default.
        if (beginStructure.shouldEncodeElementDefault(pharmacyInfo2) || !NullChecks.areEqual(parentRef, new ParentRef())) {
            beginStructure.encodeSerializableElement(pharmacyInfo2, 0, ParentRefSerializer.instance, parentRef);
        }
        TextSerializer textSerializer = TextSerializer.instance;
        // Both strings are written even when null, through nullable encoding.
        beginStructure.encodeNullableSerializableElement(pharmacyInfo2, 1, textSerializer, prescriptionDetailByRxId.rxId);
        beginStructure.encodeNullableSerializableElement(pharmacyInfo2, 2, textSerializer, prescriptionDetailByRxId.masterPersonId);
        beginStructure.endStructure(pharmacyInfo2);
    }

    @Override
    public final PharmacyInfo2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // The array order must match element indices 0 to 2 in the descriptor.
        TextSerializer textSerializer = TextSerializer.instance;
        ValueSerializer rxIdSerializer = SerializerUtils.nullable(textSerializer);
        ValueSerializer masterPersonIdSerializer = SerializerUtils.nullable(textSerializer);
        return new ValueSerializer[]{ParentRefSerializer.instance, rxIdSerializer, masterPersonIdSerializer};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        PharmacyInfo2 pharmacyInfo2 = descriptor;
        StructureDecoder beginStructure = decoder.beginStructure(pharmacyInfo2);
        // Bit 1 marks parent seen, bit 2 rxId and bit 4 masterPersonId. For example, input holding
        // only rxId and masterPersonId yields 6.
        int i = 0;
        boolean z = true;
        ParentRef parentRef = null;
        String rxId = null;
        String masterPersonId = null;
        while (z) {
            // -1 ends the loop. Any index other than 0, 1 or 2 throws UnknownElementException.
            int decodeElementIndex = beginStructure.decodeElementIndex(pharmacyInfo2);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            throw new UnknownElementException(decodeElementIndex);
                        }
                        masterPersonId = (String) beginStructure.decodeNullableSerializableElement(pharmacyInfo2, 2, TextSerializer.instance, masterPersonId);
                        i |= 4;
                    } else {
                        rxId = (String) beginStructure.decodeNullableSerializableElement(pharmacyInfo2, 1, TextSerializer.instance, rxId);
                        i |= 2;
                    }
                } else {
                    // The previous value is passed back in, so if an element repeats, the decoder
                    // receives what was read before.
                    parentRef = (ParentRef) beginStructure.decodeSerializableElement(pharmacyInfo2, 0, ParentRefSerializer.instance, parentRef);
                    i |= 1;
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(pharmacyInfo2);
        return new PrescriptionDetailByRxId(i, parentRef, rxId, masterPersonId);
    }
}
