/*
 * Serializes and deserializes ApiUser with kotlinx.serialization, using a single optional element
 * "parent" of type Api that is handled by ApiSerializer. The static block builds the shared
 * descriptor once, with the route annotation attached. deserialize and serialize both open and
 * close a structure against that descriptor. Decoding builds an ApiUser from a seen-elements mask
 * and the parent. Encoding leaves out a parent equal to a fresh Api unless the format asks for
 * defaults.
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

public final class DeserializerSingleton implements GeneratedSerializer {
    public static final DeserializerSingleton INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        DeserializerSingleton serializer = new DeserializerSingleton();
        INSTANCE = serializer;
        // The element count 1 must match the addElement calls below. A new field also needs an
        // entry in childSerializers and in both the decoding and encoding branches.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.User", serializer, 1);
        // true marks parent as optional, so input without it decodes without error.
        serialDescriptor.addElement("parent", true);
        serialDescriptor.pushClassAnnotation(StringFormatter.route("/user"));
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Array positions match element indices: index 0 is decoded and encoded with
        // ApiSerializer.
        return new KSerializer[]{ApiSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = DeserializerSingleton.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Api api = null;
        boolean reading = true;
        // Bit mask of the elements actually decoded. Bit 0 is set once parent is read, and the
        // mask is passed as the first ApiUser constructor argument.
        int i = 0;
        while (reading) {
            // Reads element indices until -1. Index 0 is the only one handled; any other throws
            // UnknownFieldException.
            int elementIndex = input.decodeElementIndex(descriptor);
            if (elementIndex == -1) {
                reading = false;
            } else if (elementIndex == 0) {
                // The previously decoded api is passed as the old value, so a repeated index 0 in
                // the input is decoded with the earlier value in hand.
                api = (Api) input.decodeSerializableElement(descriptor, 0, ApiSerializer.INSTANCE, api);
                i = 1;
            } else {
                throw new UnknownFieldException(elementIndex);
            }
        }
        // Closes the composite opened by decoder.beginStructure, after all elements are read.
        input.endStructure(descriptor);
        return new ApiUser(i, api);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        ApiUser data = (ApiUser) value;
        // Throws when value is null, before any output is written.
        Intrinsics.checkNotNullParameter(data, "value");
        Api api = data.parent;
        SerialDescriptor descriptor = DeserializerSingleton.descriptor;
        CompositeEncoder outputComposite = encoder.beginStructure(descriptor);
        // parent is written only when the format encodes defaults or it differs from a fresh Api.
        if (outputComposite.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(api, new Api())) {
            outputComposite.encodeSerializableElement(descriptor, 0, ApiSerializer.INSTANCE, api);
        }
        outputComposite.endStructure(descriptor);
    }
}
