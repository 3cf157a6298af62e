/*
 * Serializes and deserializes AllergiesLookUpRequest with kotlinx.serialization through one shared
 * descriptor of four elements: parent, searchText, noOfRecords and api-version, in that index
 * order. serialize writes searchText on every call but skips the other three while they hold their
 * defaults (a fresh ApiMid, 100 and "1.0"), unless the format asks for defaults. deserialize reads
 * elements in whatever order the decoder yields them, sets one mask bit per index seen and hands
 * the mask and values to the request constructor. The index order of the addElement calls,
 * childSerializers and both switch paths must stay in step.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AllergiesLookUpSerializer implements GeneratedSerializer {
    public static final AllergiesLookUpSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned inside the constructor argument, so it exists before the descriptor
        // that names it; the final 4 is the element count and must match the addElement calls
        // below.
        final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.Mid.AllergiesLookUp", (INSTANCE = new AllergiesLookUpSerializer()), 4);
        // The boolean marks an element optional, which leaves searchText as the only required
        // element when decoding.
        pluginGeneratedSerialDescriptor.addElement("parent", true);
        pluginGeneratedSerialDescriptor.addElement("searchText", false);
        pluginGeneratedSerialDescriptor.addElement("noOfRecords", true);
        pluginGeneratedSerialDescriptor.addElement("api-version", true);
        // Attaches what StringFormatter.route builds from the path as a class annotation on the
        // descriptor.
        pluginGeneratedSerialDescriptor.pushClassAnnotation(StringFormatter.route("/allergies/lookup"));
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final AllergiesLookUpRequest allergiesLookUpRequest = (AllergiesLookUpRequest) o;
        final ApiMid parent = allergiesLookUpRequest.parent;
        final SerialDescriptor descriptor = AllergiesLookUpSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Index 0 is left out when parent equals a new ApiMid(), compared with equals through
        // Intrinsics.areEqual, unless the encoder wants defaults written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(parent, new ApiMid())) {
            beginStructure.encodeSerializableElement(descriptor, 0, ApiMidSerializer.INSTANCE, parent);
        }
        final StringSerializer instance = StringSerializer.INSTANCE;
        final String searchText = allergiesLookUpRequest.searchText;
        final String apiVersion = allergiesLookUpRequest.apiVersion;
        final int noOfRecords = allergiesLookUpRequest.noOfRecords;
        // searchText has no default, so it is written on every call, as null when absent.
        beginStructure.encodeNullableSerializableElement(descriptor, 1, instance, searchText);
        // 100 is the value that lets noOfRecords be omitted: a count of 25 is written, a count of
        // 100 is not.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || noOfRecords != 100) {
            beginStructure.encodeIntElement(descriptor, 2, noOfRecords);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(apiVersion, "1.0")) {
            beginStructure.encodeStringElement(descriptor, 3, apiVersion);
        }
        beginStructure.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        final StringSerializer instance = StringSerializer.INSTANCE;
        // Array position matches element index, and searchText alone is wrapped as nullable.
        return new KSerializer[]{ApiMidSerializer.INSTANCE, BuiltinSerializersKt.getNullable(instance), IntSerializer.INSTANCE, instance};
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = AllergiesLookUpSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        // Bit n is set when element n is decoded: a body holding only searchText and noOfRecords
        // yields 0x2 | 0x4 = 6.
        int mask = 0;
        int noOfRecords = 0;
        ApiMid parent = null;
        String apiVersion = null;
        String searchText = null;
        int running = 1;
        while (running != 0) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index above 3 raises
            // UnknownFieldException instead of being skipped.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex != 3) {
                                throw new UnknownFieldException(decodeElementIndex);
                            }
                            apiVersion = beginStructure.decodeStringElement(descriptor, 3);
                            mask |= 0x8;
                        } else {
                            noOfRecords = beginStructure.decodeIntElement(descriptor, 2);
                            mask |= 0x4;
                        }
                    } else {
                        // The earlier value is passed back in, so a key that appears twice goes
                        // through the serializer again with it.
                        searchText = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, searchText);
                        mask |= 0x2;
                    }
                } else {
                    parent = beginStructure.decodeSerializableElement(descriptor, 0, ApiMidSerializer.INSTANCE, parent);
                    mask |= 0x1;
                }
            } else {
                running = 0;
            }
        }
        beginStructure.endStructure(descriptor);
        // Elements never seen stay null or 0 here; the mask tells the constructor which of them
        // were actually read.
        return new AllergiesLookUpRequest(mask, parent, searchText, noOfRecords, apiVersion);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return AllergiesLookUpSerializer.descriptor;
    }
}
