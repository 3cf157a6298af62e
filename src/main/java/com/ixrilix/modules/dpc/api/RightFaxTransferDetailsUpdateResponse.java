/*
 * Models the response to a transfer-details update that carries only the inherited status, error
 * and message fields, with a hand-written kotlinx.serialization serializer. Encoding opens a
 * structure on the three-element descriptor and hands field writing to
 * ResponseStatusKtor.writeResponseStatus. Decoding reads elements by index into locals and records
 * which were seen in a bit mask. It then builds the object through the marker constructor. The
 * descriptor's element order, childSerializers and the decode switch all use index 0 for status, 1
 * for error and 2 for message, and must change together.
 */
package com.ixrilix.modules.dpc.api;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.ResponseStatusKtor;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;

import garteto.StatusOrIntSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import garteto.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

@Keep
@Serializable
public final class RightFaxTransferDetailsUpdateResponse extends ResponseStatusKtor {

    public static final Companion Companion = new Companion();

    public RightFaxTransferDetailsUpdateResponse() {
        super();
    }

    /**
     * Writes the fields through the shared superclass writer, since this class adds no properties
     * of its own.
     */
    public static final void write$Self$network_prod(RightFaxTransferDetailsUpdateResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        ResponseStatusKtor.writeResponseStatus(self, output, serialDesc);
    }

    /**
     * Deserialization constructor: seen0 and baseHolder are not read, so any field absent from the
     * input reaches the superclass as null.
     */
    public RightFaxTransferDetailsUpdateResponse(int seen0, StatusOrInt status, String error, String message, SerializationConstructorMarker baseHolder) {
        super(status, error, message);
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {

        public static final RightFaxTransferDetailsUpdateResponse.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            RightFaxTransferDetailsUpdateResponse.$serializer serializer = new RightFaxTransferDetailsUpdateResponse.$serializer();
            INSTANCE = serializer;
            // The second argument true marks each element optional, so input may omit any of
            // status, error and message.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.dpc.api.RightFaxTransferDetailsUpdateResponse", serializer, 3);
            generatedDescriptor.addElement("status", true);
            generatedDescriptor.addElement("error", true);
            generatedDescriptor.addElement("message", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            RightFaxTransferDetailsUpdateResponse response = (RightFaxTransferDetailsUpdateResponse) value;
            CompositeEncoder structureEncoder = encoder.beginStructure(RightFaxTransferDetailsUpdateResponse.$serializer.descriptor);
            RightFaxTransferDetailsUpdateResponse.write$Self$network_prod(response, structureEncoder, RightFaxTransferDetailsUpdateResponse.$serializer.descriptor);
            structureEncoder.endStructure(RightFaxTransferDetailsUpdateResponse.$serializer.descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per descriptor index, each nullable so an explicit null in the input
            // decodes instead of failing.
            return new KSerializer[]{BuiltinSerializersKt.nullable(StatusOrIntSerializer.INSTANCE), BuiltinSerializersKt.nullable(StringSerializer.INSTANCE), BuiltinSerializersKt.nullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = RightFaxTransferDetailsUpdateResponse.$serializer.descriptor;
            CompositeDecoder structureDecoder = decoder.beginStructure(serialDesc);
            // Bits 1, 2 and 4 record status, error and message; input holding only message ends
            // with a mask of 4.
            int seenMask = 0;
            boolean decoding = true;
            StatusOrInt statusOrInt = null;
            String error = null;
            String message = null;
            while(decoding) {
                // Returns -1 once the structure has no more elements, which ends the loop.
                int index = structureDecoder.decodeElementIndex(serialDesc);
                switch(index) {
                    case -1: {
                        decoding = false;
                        break;
                    }
                    case 0: {
                        // The current value is passed as the previous one; if a key repeats, the
                        // later value replaces the earlier.
                        statusOrInt = structureDecoder.decodeNullableSerializableElement(serialDesc, 0, StatusOrIntSerializer.INSTANCE, statusOrInt);
                        seenMask |= 1;
                        break;
                    }
                    case 1: {
                        error = structureDecoder.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, error);
                        seenMask |= 2;
                        break;
                    }
                    case 2: {
                        message = structureDecoder.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, message);
                        seenMask |= 4;
                        break;
                    }
                    default: {
                        // Any index other than -1, 0, 1 or 2 aborts decoding.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            structureDecoder.endStructure(serialDesc);
            // endStructure runs before construction so the decoder finishes reading the object
            // first.
            return new RightFaxTransferDetailsUpdateResponse(seenMask, statusOrInt, error, message, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return RightFaxTransferDetailsUpdateResponse.$serializer.descriptor;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared $serializer singleton created in its static initializer.
         */
        public final KSerializer serializer() {
            return RightFaxTransferDetailsUpdateResponse.$serializer.INSTANCE;
        }
    }

}
