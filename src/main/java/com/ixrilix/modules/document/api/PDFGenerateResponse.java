/*
 * Models a response that adds a required data object to the shared status, error and message
 * fields, with the kotlinx.serialization code that reads and writes it. The serializer decodes the
 * four elements in any order into locals and records each one it sees as a bit. The decoding
 * constructor then rejects any input whose mask lacks the data bit. Writing emits the inherited
 * fields through ResponseStatusKtor.writeResponseStatus and then data at index 3.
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
import kotlinx.serialization.internal.PluginExceptionsKt;

@Keep
@Serializable
public final class PDFGenerateResponse extends ResponseStatusKtor {
    public static final Companion Companion = new Companion();
    /**
     * Set by both constructors: the public one rejects null, and the decoding one requires the
     * data element to have been read.
     */
    private final PDFResponseData data;

    public PDFGenerateResponse(int seenFields, StatusOrInt status, String error, String message, PDFResponseData data, SerializationConstructorMarker marker) {
        super(status, error, message);
        // "data" is required
        if (8 != (seenFields & 8)) {
            // Example: a body with status and data gives 1 | 8 = 9, and 9 & 8 = 8 passes. A body
            // with status, error and message only gives 7, and 7 & 8 = 0 throws a missing-field
            // exception built from the seen mask and the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 8, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.data = data;
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.ixrilix.modules.document.api.PDFGenerateResponse", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            pluginGeneratedSerialDescriptor.addElement("error", true);
            pluginGeneratedSerialDescriptor.addElement("message", true);
            // false makes data the only required element. Its bit, 8, is the one the decoding
            // constructor checks.
            pluginGeneratedSerialDescriptor.addElement("data", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(final Encoder encoder, final Object obj) {
            PDFGenerateResponse response = (PDFGenerateResponse) obj;
            Intrinsics.checkNotNullParameter(response, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(desc);
            PDFGenerateResponse.write$Self$network_prod(response, compositeEncoder, desc);
            compositeEncoder.endStructure(desc);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer statusSerializer = BuiltinSerializersKt.u(StatusOrIntSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The fourth entry matches index 3. Unlike the first three it is not passed through
            // BuiltinSerializersKt.u, in step with the non-nullable decode call used for data.
            return new KSerializer[]{statusSerializer, BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer), PDFResponseData.Companion.serializer()};
        }

        @Override
        public final Object deserialize(final Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
            // Mask of seen elements: bits 1, 2 and 4 for the inherited fields and 8 for data.
            int seenFields = 0;
            StatusOrInt status = null;
            boolean reading = true;
            String error = null;
            String message = null;
            PDFResponseData responseData = null;
            while (reading) {
                int decodeElementIndex = compositeDecoder.decodeElementIndex(desc);
                // -1 ends the loop. Any index outside 0 to 3 raises UnknownFieldException.
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                if (decodeElementIndex != 3) {
                                    throw new UnknownFieldException(decodeElementIndex);
                                }
                                // Decoded with the non-nullable call, unlike the three inherited
                                // elements.
                                responseData = compositeDecoder.decodeSerializableElement(desc, 3, PDFResponseData.Companion.serializer(), responseData);
                                seenFields |= 8;
                            } else {
                                message = compositeDecoder.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, message);
                                seenFields |= 4;
                            }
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
            compositeDecoder.endStructure(desc);
            // Input without data is read to the end and only then fails, inside this constructor
            // call.
            return new PDFGenerateResponse(seenFields, status, error, message, responseData, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        /**
         * Always returns the same serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static void getData$annotations() {
    }

    /**
     * Inherited fields go first, then data at index 3, which is written every time.
     */
    public static final void write$Self$network_prod(PDFGenerateResponse response, CompositeEncoder output, SerialDescriptor serialDesc) {
        ResponseStatusKtor.writeResponseStatus(response, output, serialDesc);
        output.encodeSerializableElement(serialDesc, 3, PDFResponseData.Companion.serializer(), response.data);
    }

    public final PDFResponseData getData() {
        return this.data;
    }

    /**
     * For building the object in code: data must be non-null, and the inherited fields are left to
     * the base class's no-argument constructor.
     */
    public PDFGenerateResponse(PDFResponseData data) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }
}
