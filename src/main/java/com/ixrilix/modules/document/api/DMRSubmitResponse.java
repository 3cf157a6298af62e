/*
 * Models a response that holds only the shared status, error and message fields, together with the
 * kotlinx.serialization code that reads and writes it. The nested serializer declares all three
 * elements optional and decodes them in any order into locals, recording which ones it saw, then
 * passes them to the constructor. Writing hands all three to
 * ResponseStatusKtor.writeResponseStatus, and Companion.serializer exposes the single serializer
 * instance.
 */
package com.ixrilix.modules.document.api;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.ResponseStatusKtor;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;

import garteto.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import garteto.StatusOrIntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Keep
@Serializable
public final class DMRSubmitResponse extends ResponseStatusKtor {
    public static final Companion Companion = new Companion();

    public DMRSubmitResponse() {
        super();
    }

    /**
     * Used by deserialize. seenFields is not checked because every element is optional, so any mix
     * of present fields, including none at all, is accepted.
     */
    public DMRSubmitResponse(int seenFields, StatusOrInt status, String error, String message, SerializationConstructorMarker marker) {
        super(status, error, message);
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The order of addElement fixes the indices used everywhere else: status 0, error 1,
            // message 2. The true flag marks each element as optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.ixrilix.modules.document.api.DMRSubmitResponse", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            pluginGeneratedSerialDescriptor.addElement("error", true);
            pluginGeneratedSerialDescriptor.addElement("message", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(final Encoder encoder, final Object obj) {
            DMRSubmitResponse response = (DMRSubmitResponse) obj;
            Intrinsics.checkNotNullParameter(response, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
            DMRSubmitResponse.write$Self$network_prod(response, compositeEncoder, desc);
            compositeEncoder.endStructure(desc);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The array order must match the descriptor indices, with status first and then error
            // and message.
            KSerializer statusSerializer = BuiltinSerializersKt.u(StatusOrIntSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{statusSerializer, BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer)};
        }

        @Override
        public final Object deserialize(final Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
            // Bit mask of decoded elements: status sets 1, error 2, message 4. A body with only
            // status and message ends at 1 | 4 = 5.
            int seenFields = 0;
            StatusOrInt status = null;
            boolean reading = true;
            String error = null;
            String message = null;
            while (reading) {
                // -1 means no elements are left and ends the loop. Any index other than 0 to 2
                // raises UnknownFieldException.
                int decodeElementIndex = compositeDecoder.decodeElementIndex(desc);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                throw new UnknownFieldException(decodeElementIndex);
                            }
                            message = compositeDecoder.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, message);
                            seenFields |= 4;
                        } else {
                            error = compositeDecoder.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, error);
                            seenFields |= 2;
                        }
                    } else {
                        status = compositeDecoder.decodeNullableSerializableElement(desc, 0, StatusOrIntSerializer.INSTANCE, status);
                        seenFields |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            // Closes the structure opened by beginStructure before the object is built.
            compositeDecoder.endStructure(desc);
            return new DMRSubmitResponse(seenFields, status, error, message, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * All three elements are inherited, so writing is left entirely to the base-class helper,
     * using the same descriptor.
     */
    public static final void write$Self$network_prod(DMRSubmitResponse response, CompositeEncoder output, SerialDescriptor serialDesc) {
        ResponseStatusKtor.writeResponseStatus(response, output, serialDesc);
    }

}
