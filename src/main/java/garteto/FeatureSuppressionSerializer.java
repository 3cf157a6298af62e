/*
 * kotlinx.serialization serializer for FeatureSuppression, a record of nineteen int fields, of
 * which only IDcard is non-nullable. A single descriptor built in the static block fixes each
 * field's name and index, and childSerializers, deserialize and the model's write method all
 * follow that order. deserialize accepts fields in whatever order the decoder yields them and
 * records which were present in a bitmask that goes to the model's constructor. serialize only
 * opens and closes the structure and leaves the field writing to the model.
 */
package garteto;

import com.ixrilix.modules.alertsnotification.models.FeatureSuppression;

public final class FeatureSuppressionSerializer implements GeneratedSerializer {
    /**
     * Shared singleton, which is also passed to the descriptor as its generated serializer.
     */
    public static final FeatureSuppressionSerializer INSTANCE;
    /**
     * Built once and returned by getDescriptor. The position of each addElement call below is the
     * index that decodeElementIndex reports for that field.
     */
    private static final PharmacyInfo2 descriptor;

    static {
        FeatureSuppressionSerializer instance = new FeatureSuppressionSerializer();
        INSTANCE = instance;
        // The element count 19 matches the nineteen addElement calls that follow.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor(
                "com.ixrilix.modules.alertsnotification.models.FeatureSuppression", instance, 19
        );
        // The true flag marks each element as optional, so any of them may be absent from the
        // input.
        generatedDescriptor.addElement("drugPriceCheck", true);
        generatedDescriptor.addElement("pharmacyLocator", true);
        generatedDescriptor.addElement("benefitHighlights", true);
        generatedDescriptor.addElement("priorAuthorization", true);
        generatedDescriptor.addElement("taxReports", true);
        generatedDescriptor.addElement("rightfaxIntegration", true);
        generatedDescriptor.addElement("documents", true);
        generatedDescriptor.addElement("paLetters", true);
        generatedDescriptor.addElement("profile", true);
        // IDcard sits at index 9. Reordering or renaming an entry changes the indexes used by the
        // decode switch and by childSerializers, or the names expected in the input.
        generatedDescriptor.addElement("IDcard", true);
        generatedDescriptor.addElement("dependentAccess", true);
        generatedDescriptor.addElement("notifications", true);
        generatedDescriptor.addElement("notificationSettings", true);
        generatedDescriptor.addElement("FeedbackForm", true);
        generatedDescriptor.addElement("walkthrough", true);
        generatedDescriptor.addElement("userSettings", true);
        generatedDescriptor.addElement("medicineChest", true);
        generatedDescriptor.addElement("refillPrescription", true);
        generatedDescriptor.addElement("ContactUsEmail", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final PharmacyInfo2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array position must match the descriptor index. Each nullable entry wraps the same
        // IntSerializer instance.
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Only "IDcard" (index 9) is non-nullable.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(intSerializer), intSerializer, BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PharmacyInfo2 serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // Locals num18 down to num hold elements 0 to 18 in order, skipping 9, which goes into the
        // primitive i2.
        Integer num18 = null;
        Integer num17 = null;
        Integer num16 = null;
        Integer num15 = null;
        Integer num14 = null;
        Integer num13 = null;
        Integer num12 = null;
        Integer num11 = null;
        Integer num10 = null;
        Integer num9 = null;
        Integer num8 = null;
        Integer num7 = null;
        Integer num6 = null;
        Integer num5 = null;
        Integer num4 = null;
        Integer num3 = null;
        Integer num2 = null;
        Integer num = null;
        // Bit n of i is set when element n is read. For example, input holding only elements 0 and
        // 9 gives i = 1 | 512 = 513.
        int i = 0;
        int i2 = 0;

        boolean z = true;

        // The loop ends when the decoder returns -1, kotlinx's DECODE_DONE.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
                case -1: z = false; break;
                // The previous value is passed back in. A repeated index overwrites it and sets
                // the same bit again.
                case 0: num18 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, num18); i |= 1; break;
                case 1: num17 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, num17); i |= 2; break;
                case 2: num16 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, num16); i |= 4; break;
                case 3: num15 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, num15); i |= 8; break;
                case 4: num14 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, num14); i |= 16; break;
                case 5: num13 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, num13); i |= 32; break;
                case 6: num12 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, IntSerializer.INSTANCE, num12); i |= 64; break;
                case 7: num11 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 7, IntSerializer.INSTANCE, num11); i |= 128; break;
                case 8: num10 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, num10); i |= 256; break;
                // Element 9 is read as a plain int with no null path, and i2 stays 0 if it never
                // arrives.
                case 9: i2 = beginStructure.decodeIntElement(serialDescriptor, 9); i |= 512; break;
                case 10: num9 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, num9); i |= 1024; break;
                case 11: num8 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 11, IntSerializer.INSTANCE, num8); i |= 2048; break;
                case 12: num7 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 12, IntSerializer.INSTANCE, num7); i |= 4096; break;
                case 13: num6 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 13, IntSerializer.INSTANCE, num6); i |= 8192; break;
                case 14: num5 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 14, IntSerializer.INSTANCE, num5); i |= 16384; break;
                case 15: num4 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 15, IntSerializer.INSTANCE, num4); i |= 32768; break;
                case 16: num3 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 16, IntSerializer.INSTANCE, num3); i |= 65536; break;
                case 17: num2 = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 17, IntSerializer.INSTANCE, num2); i |= 131072; break;
                case 18: num = (Integer) beginStructure.decodeNullableSerializableElement(serialDescriptor, 18, IntSerializer.INSTANCE, num); i |= 262144; break;
                // Any other index, such as 19 or an unknown-name code, throws
                // UnknownFieldException.
                default: throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // endStructure is called only after the loop has consumed every element.
        beginStructure.endStructure(serialDescriptor);
        // The arguments follow descriptor order with i2 in slot 9, and the trailing null fills the
        // constructor's last parameter.
        return new FeatureSuppression(i, num18, num17, num16, num15, num14, num13, num12, num11, num10, i2, num9, num8, num7, num6, num5, num4, num3, num2, num, null);
    }

    @Override
    public final void serialize(Encoder2 encoder2, Object obj) {
        FeatureSuppression featureSuppression = (FeatureSuppression) obj;
        // A null value throws before any structure is opened on the encoder.
        NullChecks.checkNotNull("value", featureSuppression);
        PharmacyInfo2 serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder2.beginStructure(serialDescriptor);
        // Field writing is done by the model's own method, which runs between beginStructure and
        // endStructure on the same descriptor.
        FeatureSuppression.write$Self$network_prod(featureSuppression, beginStructure, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }
}
