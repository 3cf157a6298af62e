/*
 * Converts CmsConfig to and from a one-element structure through the kotlinx.serialization encoder
 * and decoder APIs. serialize opens a structure on the shared descriptor, may write the parent Api
 * with ApiSerializer, and closes the structure. deserialize reads element indexes until the
 * decoder reports the end, then builds CmsConfig from a presence mask and the decoded value.
 */
package garteto;

import com.ixrilix.common.network.Api;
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

/**
 * Serializer for CmsConfig with one optional element, "parent" (an Api), encoded with ApiSerializer.
 */
public final class CmsParentSerializer implements GeneratedSerializer {

    public static final CmsParentSerializer INSTANCE = new CmsParentSerializer();
    /**
     * Built once in the static block and shared by serialize, deserialize and getDescriptor, so
     * all three agree that "parent" is element index 0.
     */
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor b = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.CMS", INSTANCE, 1);
        b.addElement("parent", true);
        // Adds a class-level annotation made by StringFormatter.route for "/cms".
        b.pushClassAnnotation(StringFormatter.route("/cms"));
        descriptor = b;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CmsConfig cmsConfig = (CmsConfig) value;
        Intrinsics.checkNotNullParameter(cmsConfig, "value");
        Api parent = cmsConfig.api;
        SerialDescriptor descriptor = CmsParentSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // "parent" is written only when it differs from the default or defaults are requested
        if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(parent, new Api())) {
            output.encodeSerializableElement(descriptor, 0, ApiSerializer.INSTANCE, parent);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{ApiSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor pharmacyInfo = descriptor;
        CompositeDecoder U = decoder.beginStructure(pharmacyInfo);
        Api obj = null;
        int i = 1;
        // bit 0 marks that "parent" was present
        int seen = 0;
        while (i != 0) {
            // An index of -1 is the end marker; it clears i and leaves the loop.
            int G = U.decodeElementIndex(pharmacyInfo);
            if (G != -1) {
                if (G != 0) {
                    // Element 0 is the only declared element, so any other index is rejected.
                    throw new UnknownFieldException(G);
                }
                // The previous value is passed back in, so a repeated "parent" element is decoded
                // against what was already read.
                obj = U.decodeSerializableElement(pharmacyInfo, 0, ApiSerializer.INSTANCE, obj);
                seen = 1;
                continue;
            }
            i = 0;
        }
        U.endStructure(pharmacyInfo);
        // With no "parent" in the input, seen stays 0 and a null Api is passed to CmsConfig's
        // constructor.
        return new CmsConfig(seen, obj);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
