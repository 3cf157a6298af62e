/*
 * kotlinx.serialization serializer for UpdateAlertsRequest with three optional, nullable string
 * fields: masterpersonid, notification_type and card_number. The descriptor is built once in the
 * static block and shared by every call. Decoding reads elements in whatever order the decoder
 * reports them and records which ones appeared in a bit mask. It then hands the mask and the
 * values to the UpdateAlertsRequest constructor. Encoding delegates field writing to the model's
 * own write$Self$network_prod method.
 */
package garteto;

import com.ixrilix.modules.alertsnotification.models.UpdateAlertsRequest;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateAlertsRequestSerializer implements GeneratedSerializer {

    /**
     * Single shared instance; the descriptor refers to it as its owning serializer.
     */
    public static final UpdateAlertsRequestSerializer INSTANCE = new UpdateAlertsRequestSerializer();

    private static final PharmacyInfo2 descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.alertsnotification.models.UpdateAlertsRequest", INSTANCE, 3);
        // The true flag marks each element optional, so input may omit it.
        pluginGeneratedSerialDescriptor.addElement("masterpersonid", true);
        pluginGeneratedSerialDescriptor.addElement("notification_type", true);
        pluginGeneratedSerialDescriptor.addElement("card_number", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One nullable string serializer per element, in descriptor index order.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PharmacyInfo2 pharmacyInfo2;
        pharmacyInfo2 = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pharmacyInfo2);
        int reading = 1;
        String str = null;
        String str2 = null;
        String str3 = null;
        int seenMask = 0;
        // Loops until decodeElementIndex returns -1, the end-of-structure signal.
        while (reading != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pharmacyInfo2);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            // Any index outside 0 to 2 throws UnknownFieldException.
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        // The current value is passed as the previous value, which the decoder may
                        // use if an element appears more than once.
                        str3 = (String) beginStructure.decodeNullableSerializableElement(pharmacyInfo2, 2, StringSerializer.INSTANCE, str3);
                        // Bits 1, 2 and 4 mark elements 0, 1 and 2; for example, input with only
                        // card_number gives mask 4.
                        seenMask |= 4;
                    } else {
                        str2 = (String) beginStructure.decodeNullableSerializableElement(pharmacyInfo2, 1, StringSerializer.INSTANCE, str2);
                        seenMask |= 2;
                    }
                } else {
                    str = (String) beginStructure.decodeNullableSerializableElement(pharmacyInfo2, 0, StringSerializer.INSTANCE, str);
                    seenMask |= 1;
                }
            } else {
                reading = 0;
            }
        }
        beginStructure.endStructure(pharmacyInfo2);
        // Fields that never appeared stay null here, and the mask tells the constructor which ones
        // were present.
        return new UpdateAlertsRequest(seenMask, str, str2, str3, null);
    }

    @Override
    public final PharmacyInfo2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        UpdateAlertsRequest updateAlertsRequest = (UpdateAlertsRequest) value;
        // A null value throws before any structure is begun.
        Intrinsics.checkNotNullParameter(updateAlertsRequest, "value");
        PharmacyInfo2 pharmacyInfo2;
        pharmacyInfo2 = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(pharmacyInfo2);
        UpdateAlertsRequest.write$Self$network_prod(updateAlertsRequest, compositeEncoder, pharmacyInfo2);
        compositeEncoder.endStructure(pharmacyInfo2);
    }
}
