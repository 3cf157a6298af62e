/*
 * Converts ConditionsLookupRequest to and from kotlinx.serialization formats through a
 * four-element descriptor built once in the static initializer. serialize always writes searchText
 * and writes each of the other three elements only when it differs from its default or the format
 * asks for defaults. deserialize accepts elements in whatever order the decoder yields them,
 * tracks which ones arrived in a bit mask, and passes the mask with the values to the request
 * constructor. childSerializers lists the element serializers in the same index order the
 * descriptor defines.
 */
package garteto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ConditionsLookupRequestSerializer implements GeneratedSerializer {
    public static final ConditionsLookupRequestSerializer INSTANCE = new ConditionsLookupRequestSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order of addElement calls fixes the element indexes 0 to 3 used in serialize,
        // deserialize and childSerializers. A true flag marks an element optional, so searchText
        // is the only required element.
        PluginGeneratedSerialDescriptor a = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.Mid.ConditionsLookUp", INSTANCE, 4);
        a.addElement("parent", true);
        a.addElement("searchText", false);
        a.addElement("noOfRecords", true);
        a.addElement("api-version", true);
        // Attaches the annotation built from the lookup path to the descriptor, where any format
        // that reads class annotations can find it.
        a.pushClassAnnotation(StringFormatter.route("/Conditions/lookup"));
        descriptor = a;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ConditionsLookupRequest request = (ConditionsLookupRequest) value;
        RuntimeChecks.checkNotNull("value", request);
        ApiMid parent = request.parent;
        SerialDescriptor desc = ConditionsLookupRequestSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Optional elements are written only when they differ from their defaults.
        if (output.shouldEncodeElementDefault(desc, 0) || !RuntimeChecks.areEqual(parent, new ApiMid())) {
            output.encodeSerializableElement(desc, 0, ApiMidSerializer.INSTANCE, parent);
        }
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        String searchText = request.searchText;
        String apiVersion = request.apiVersion;
        int noOfRecords = request.noOfRecords;
        // searchText is not optional, so it is always written, null included, through the nullable
        // string path.
        output.encodeNullableSerializableElement(desc, 1, stringSerializer, searchText);
        // Example: with noOfRecords 100 and a format that skips defaults, nothing is written; with
        // 50, the int is written.
        if (output.shouldEncodeElementDefault(desc, 2) || noOfRecords != 100) {
            output.encodeIntElement(desc, 2, noOfRecords);
        }
        // "1.0" is the default version. Any other string is written under the key api-version.
        if (output.shouldEncodeElementDefault(desc, 3) || !RuntimeChecks.areEqual(apiVersion, "1.0")) {
            output.encodeStringElement(desc, 3, apiVersion);
        }
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Index 1 is wrapped as nullable to match the nullable searchText. The array order must
        // match the descriptor's element order.
        return new KSerializer[]{ApiMidSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // The loop runs until decodeElementIndex returns -1, meaning no more elements. Elements
        // may come in any order.
        int more = 1;
        // The bits are 1 for parent, 2 for searchText, 4 for noOfRecords and 8 for api-version.
        // Example: input with only searchText and api-version yields 2 | 8 = 10.
        int seenFields = 0;
        ApiMid parent = null;
        String searchText = null;
        String apiVersion = null;
        int noOfRecords = 0;
        while (more != 0) {
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index == 0) {
                    // The value decoded so far is passed back as the previous value for this
                    // element.
                    parent = (ApiMid) input.decodeSerializableElement(desc, 0, ApiMidSerializer.INSTANCE, parent);
                    seenFields |= 1;
                } else if (index == 1) {
                    searchText = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, searchText);
                    seenFields |= 2;
                } else if (index == 2) {
                    noOfRecords = input.decodeIntElement(desc, 2);
                    seenFields |= 4;
                } else {
                    if (index != 3) {
                        // Any index outside 0 to 3 aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    apiVersion = input.decodeStringElement(desc, 3);
                    seenFields |= 8;
                }
            } else {
                more = 0;
            }
        }
        input.endStructure(desc);
        // Fields that never arrived are still null or 0 here. Only the mask shows they were
        // absent.
        return new ConditionsLookupRequest(seenFields, parent, searchText, noOfRecords, apiVersion);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
