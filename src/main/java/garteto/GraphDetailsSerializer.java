/*
 * Serializer for GraphDetailsRequest, written as a structure of four elements. Element 0 is an
 * optional parent identity handled by RequestIdentitySerializer, followed by masterPersonId,
 * fromDate and toDate as nullable strings. The static block builds one shared descriptor and
 * attaches the route template graphdetails/{masterPersonId}/{fromDate}/{toDate}, whose
 * placeholders share the names of elements 1 to 3. The element order (indices 0 to 3) must match
 * the indices used in serialize, deserialize and childSerializers. Decoding collects a bit mask of
 * the elements seen and passes it, with the values, to the GraphDetailsRequest constructor.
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

public final class GraphDetailsSerializer implements GeneratedSerializer {
    public static final GraphDetailsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        GraphDetailsSerializer graphDetailsSerializer = new GraphDetailsSerializer();
        INSTANCE = graphDetailsSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.User.V1.MedicineChest.GraphDetailsFromDateRange", graphDetailsSerializer, 4);
        pluginGeneratedSerialDescriptor.addElement("parent", true);
        // Elements 1 to 3 are registered with optional false, unlike parent.
        pluginGeneratedSerialDescriptor.addElement("masterPersonId", false);
        pluginGeneratedSerialDescriptor.addElement("fromDate", false);
        pluginGeneratedSerialDescriptor.addElement("toDate", false);
        pluginGeneratedSerialDescriptor.pushClassAnnotation(StringFormatter.route("graphdetails/{masterPersonId}/{fromDate}/{toDate}"));
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        GraphDetailsRequest graphDetailsRequest = (GraphDetailsRequest) obj;
        Intrinsics.checkNotNullParameter(graphDetailsRequest, "value");
        RequestIdentity requestIdentity = graphDetailsRequest.identity;
        SerialDescriptor pharmacyInfo2 = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pharmacyInfo2);
        // The identity is left out when it equals a new RequestIdentity by equals, unless the
        // encoder asks to encode defaults.
        if (beginStructure.shouldEncodeElementDefault(pharmacyInfo2, 0) || !Intrinsics.areEqual(requestIdentity, new RequestIdentity())) {
            beginStructure.encodeSerializableElement(pharmacyInfo2, 0, RequestIdentitySerializer.INSTANCE, requestIdentity);
        }
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The three strings are written on every call, nulls included, because no default check
        // guards them.
        beginStructure.encodeNullableSerializableElement(pharmacyInfo2, 1, stringSerializer, graphDetailsRequest.masterPersonId);
        beginStructure.encodeNullableSerializableElement(pharmacyInfo2, 2, stringSerializer, graphDetailsRequest.fromDate);
        beginStructure.encodeNullableSerializableElement(pharmacyInfo2, 3, stringSerializer, graphDetailsRequest.toDate);
        beginStructure.endStructure(pharmacyInfo2);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Array order must follow element indices 0 to 3, and getNullable lets each string
        // serializer accept null.
        return new KSerializer[]{RequestIdentitySerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor pharmacyInfo2 = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pharmacyInfo2);
        RequestIdentity requestIdentity = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        int i = 0;
        boolean z = true;
        // Elements may arrive in any order, and each index sets its own bit: 0 sets 1, 1 sets 2, 2
        // sets 4 and 3 sets 8. Example: input holding only masterPersonId and toDate gives mask 2
        // | 8 = 10, while identity and fromDate stay null. Index -1 ends the loop, and any index
        // outside 0 to 3 throws UnknownFieldException.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pharmacyInfo2);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    // The value decoded so far is passed in, so if a key repeats, the decoder
                    // receives the earlier result.
                    requestIdentity = beginStructure.decodeSerializableElement(pharmacyInfo2, 0, RequestIdentitySerializer.INSTANCE, requestIdentity);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str = beginStructure.decodeNullableSerializableElement(pharmacyInfo2, 1, StringSerializer.INSTANCE, str);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    str2 = beginStructure.decodeNullableSerializableElement(pharmacyInfo2, 2, StringSerializer.INSTANCE, str2);
                    i |= 4;
                } else {
                    if (decodeElementIndex != 3) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    str3 = beginStructure.decodeNullableSerializableElement(pharmacyInfo2, 3, StringSerializer.INSTANCE, str3);
                    i |= 8;
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(pharmacyInfo2);
        // The mask shows which elements were present, which the values alone cannot show when a
        // string was decoded as null.
        return new GraphDetailsRequest(i, requestIdentity, str, str2, str3);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
