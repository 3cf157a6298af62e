/*
 * Converts a ParentWrapper that holds one optional CmsConfig element named parent, using a
 * plugin-style descriptor built once in the static block. Deserialization loops over element
 * indices and decodes index 0 through CmsParentSerializer. It records the element's presence in a
 * bit mask, and that mask goes to the ParentWrapper constructor with the value. Serialization
 * writes the element only when the format asks for defaults or the value differs from a freshly
 * built CmsConfig.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class CmsV2Serializer implements GeneratedSerializer {
    public static final CmsV2Serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{CmsParentSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        CmsConfig parent = null;
        // Bit 0 is set once parent has been read, so a mask of 0 means the input had no parent
        // element.
        int mask = 0;
        boolean reading = true;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            // -1 is CompositeDecoder.DECODE_DONE, returned when the structure has no more
            // elements.
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                // The descriptor declares only index 0, so any other index is rejected.
                throw new UnknownFieldException(index);
            } else {
                // Passing the previous value lets the decoder merge into it if parent appears more
                // than once.
                parent = compositeDecoder.decodeSerializableElement(descriptor, 0, CmsParentSerializer.INSTANCE, parent);
                mask |= 1;
            }
        }
        compositeDecoder.endStructure(descriptor);
        return new ParentWrapper(mask, parent);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ParentWrapper value = (ParentWrapper) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        CmsConfig parent = value.parent;
        SerialDescriptor descriptor2 = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
        if (compositeEncoder.shouldEncodeElementDefault(descriptor2, 0) || !Intrinsics.areEqual(parent, new CmsConfig())) {
            compositeEncoder.encodeSerializableElement(descriptor2, 0, CmsParentSerializer.INSTANCE, parent);
        }
        compositeEncoder.endStructure(descriptor2);
    }

    static {
        CmsV2Serializer cmsV2Serializer = new CmsV2Serializer();
        INSTANCE = cmsV2Serializer;
        // The final 1 is the element count, and it must agree with the single addElement call
        // below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.CMS.V2", cmsV2Serializer, 1);
        // The true flag marks parent as optional, so input without it still decodes.
        pluginGeneratedSerialDescriptor.addElement("parent", true);
        pluginGeneratedSerialDescriptor.pushClassAnnotation(StringFormatter.route(""));
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
