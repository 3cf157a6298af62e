/*
 * kotlinx.serialization serializer for MidPrescription, a structure with one optional element,
 * parent, handled by ConfigurationsParentSerializer. The static descriptor names the element and
 * attaches a route annotation. serialize, deserialize and childSerializers all refer to that
 * element as index 0. Serialization skips a default parent, and deserialization records in a mask
 * whether the parent was present.
 */
package garteto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class MidPrescriptionSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final MidPrescriptionSerializer INSTANCE = new MidPrescriptionSerializer();

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.User.V3.MidPrescription", INSTANCE, 1);
        // The true flag marks the element optional, so input may leave parent out.
        pluginGeneratedSerialDescriptor.addElement("parent", true);
        pluginGeneratedSerialDescriptor.pushClassAnnotation(StringFormatter.route("/Patient/Prescriptions"));
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        MidPrescription midPrescription = (MidPrescription) obj;
        Checks.checkParameterNotNull("value", midPrescription);
        ConfigurationsParent configurationsParent = midPrescription.parent;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // parent is written when the format asks for defaults or when it differs from a freshly
        // built ConfigurationsParent. Otherwise a default parent is omitted.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Checks.areEqual(configurationsParent, new ConfigurationsParent())) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, ConfigurationsParentSerializer.INSTANCE, configurationsParent);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        int i = 0;
        ConfigurationsParent configurationsParent = null;
        while (z) {
            // Indices are read until -1, which marks the end of the structure. Index 0 is the only
            // known element, and any other index fails with UnknownFieldException.
            int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                throw new UnknownFieldException(decodeElementIndex);
            } else {
                // The value decoded so far is passed in as the previous value.
                configurationsParent = (ConfigurationsParent) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, ConfigurationsParentSerializer.INSTANCE, configurationsParent);
                i = 1;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Mask 1 means parent was read. Mask 0 with a null parent tells the constructor the
        // element was absent.
        return new MidPrescription(i, configurationsParent);
    }

    @Override
    public KSerializer[] childSerializers() {
        // Listed in element-index order, matching the descriptor.
        return new KSerializer[]{ConfigurationsParentSerializer.INSTANCE};
    }
}
