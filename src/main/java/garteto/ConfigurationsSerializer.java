/*
 * Serializer for ExceptionHandlerSet, written as a structure with one optional element, parent,
 * which is delegated to ConfigurationsParentSerializer. The static block builds one shared
 * descriptor, marks the element optional and attaches the route annotation "/configurations/".
 * serialize, deserialize, childSerializers and getDescriptor all work against that descriptor, so
 * element index 0 in each must stay aligned with the single addElement call.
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

public final class ConfigurationsSerializer implements GeneratedSerializer {
    public static final ConfigurationsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ConfigurationsSerializer configurationsSerializer = new ConfigurationsSerializer();
        INSTANCE = configurationsSerializer;
        // The element count of 1 must equal the number of addElement calls that follow.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.User.V3.Configurations", configurationsSerializer, 1);
        pluginGeneratedSerialDescriptor.addElement("parent", true);
        pluginGeneratedSerialDescriptor.pushClassAnnotation(StringFormatter.route("/configurations/"));
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ExceptionHandlerSet exceptionHandlerSet = (ExceptionHandlerSet) obj;
        Intrinsics.checkNotNullParameter(exceptionHandlerSet, "value");
        ConfigurationsParent configurationsParent = exceptionHandlerSet.parent;
        SerialDescriptor pharmacyInfo2 = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pharmacyInfo2);
        // The parent is written when the encoder asks for defaults, or when it differs by equals
        // from a new ConfigurationsParent. A value equal to that default is left out of the
        // output.
        if (beginStructure.shouldEncodeElementDefault(pharmacyInfo2, 0) || !Intrinsics.areEqual(configurationsParent, new ConfigurationsParent())) {
            beginStructure.encodeSerializableElement(pharmacyInfo2, 0, ConfigurationsParentSerializer.INSTANCE, configurationsParent);
        }
        beginStructure.endStructure(pharmacyInfo2);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{ConfigurationsParentSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor pharmacyInfo2 = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pharmacyInfo2);
        boolean z = true;
        ConfigurationsParent configurationsParent2 = null;
        int i = 0;
        // Indices are read until the decoder returns -1, and any index other than 0 raises
        // UnknownFieldException. Example: input with parent yields index 0 then -1, which leaves
        // mask 1. Empty input yields -1 at once, which leaves mask 0 and a null parent.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pharmacyInfo2);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
                // The value read so far is passed in, so if the element repeats, the decoder
                // receives the earlier result.
                configurationsParent2 = (ConfigurationsParent) beginStructure.decodeSerializableElement(pharmacyInfo2, 0, ConfigurationsParentSerializer.INSTANCE, configurationsParent2);
                i |= 1;
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(pharmacyInfo2);
        // The mask records which elements came from the input; bit 0 is set only if parent was
        // present.
        return new ExceptionHandlerSet(i, configurationsParent2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
