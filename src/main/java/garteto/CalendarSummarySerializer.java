/*
 * Serializes and deserializes CalendarSummaryRequest with kotlinx.serialization through one shared
 * descriptor of four elements: parent, masterPersonId, fromDate and toDate. The three strings are
 * required, nullable elements written on every serialize call, while parent is optional and
 * skipped when it equals a fresh RequestIdentity, unless the format asks for defaults. deserialize
 * loops over the element indices the decoder reports, stores each value, sets one mask bit per
 * index seen and passes the mask and values to the request constructor. The static block runs at
 * class load, and its element order must stay in step with childSerializers and both switch paths.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class CalendarSummarySerializer implements GeneratedSerializer {
    public static final CalendarSummarySerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final CalendarSummaryRequest calendarSummaryRequest = (CalendarSummaryRequest) o;
        final RequestIdentity parent = calendarSummaryRequest.parent;
        final SerialDescriptor descriptor = CalendarSummarySerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // A parent equal to new RequestIdentity() is omitted; one that differs is written through
        // RequestIdentitySerializer.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(parent, new RequestIdentity())) {
            beginStructure.encodeSerializableElement(descriptor, 0, RequestIdentitySerializer.INSTANCE, parent);
        }
        final StringSerializer instance = StringSerializer.INSTANCE;
        final String masterPersonId = calendarSummaryRequest.masterPersonId;
        final String fromDate = calendarSummaryRequest.fromDate;
        final String toDate = calendarSummaryRequest.toDate;
        // The person id and both dates go out even when null, since none of them has a default to
        // fall back on.
        beginStructure.encodeNullableSerializableElement(descriptor, 1, instance, masterPersonId);
        beginStructure.encodeNullableSerializableElement(descriptor, 2, instance, fromDate);
        beginStructure.encodeNullableSerializableElement(descriptor, 3, instance, toDate);
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        final StringSerializer instance = StringSerializer.INSTANCE;
        // One nullable string serializer per string element at indices 1 to 3, after the parent
        // serializer at index 0.
        return new KSerializer[]{RequestIdentitySerializer.INSTANCE, BuiltinSerializersKt.getNullable(instance), BuiltinSerializersKt.getNullable(instance), BuiltinSerializersKt.getNullable(instance)};
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = CalendarSummarySerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        int running = 1;
        RequestIdentity parent = null;
        String masterPersonId = null;
        String fromDate = null;
        String toDate = null;
        // Bits 0x1, 0x2, 0x4 and 0x8 stand for indices 0 to 3, so reading only fromDate and toDate
        // gives 0x4 | 0x8 = 12.
        int mask = 0;
        while (running != 0) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE; an index outside 0 to 3 throws
            // UnknownFieldException instead of being skipped.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex != 3) {
                                throw new UnknownFieldException(decodeElementIndex);
                            }
                            // The earlier value is handed back to the decoder, so a key seen twice
                            // goes through the serializer again with it.
                            toDate = beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, toDate);
                            mask |= 0x8;
                        } else {
                            fromDate = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, fromDate);
                            mask |= 0x4;
                        }
                    } else {
                        masterPersonId = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, masterPersonId);
                        mask |= 0x2;
                    }
                } else {
                    parent = beginStructure.decodeSerializableElement(descriptor, 0, RequestIdentitySerializer.INSTANCE, parent);
                    mask |= 0x1;
                }
            } else {
                running = 0;
            }
        }
        beginStructure.endStructure(descriptor);
        return new CalendarSummaryRequest(mask, parent, masterPersonId, fromDate, toDate);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return CalendarSummarySerializer.descriptor;
    }

    static {
        // INSTANCE is assigned inside the constructor call so the descriptor can name its
        // serializer; 4 is the element count.
        final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.User.V1.MedicineChest.CalendarSummaryFromDateRange", (INSTANCE = new CalendarSummarySerializer()), 4);
        // true marks parent optional; false makes each of the three strings required on decode.
        pluginGeneratedSerialDescriptor.addElement("parent", true);
        pluginGeneratedSerialDescriptor.addElement("masterPersonId", false);
        pluginGeneratedSerialDescriptor.addElement("fromDate", false);
        pluginGeneratedSerialDescriptor.addElement("toDate", false);
        // The path carries placeholders named like elements 1 to 3 and is attached as a class
        // annotation through StringFormatter.route.
        pluginGeneratedSerialDescriptor.pushClassAnnotation(StringFormatter.route("calendar/summary/{masterPersonId}/{fromDate}/{toDate}"));
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
