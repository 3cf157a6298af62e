/*
 * Models an error body with three optional, nullable strings (code, summary and link) and gives it
 * a kotlinx.serialization serializer. Decoding records each key it meets in a bit mask (1 code, 2
 * summary, 4 link). The mask-taking constructor sets any unseen field to null, so no key is
 * required. Encoding skips a null field unless the encoder asks for defaults. A second mask
 * constructor backs the no-argument constructor, and setters let callers change fields after
 * construction.
 */
package com.ixrilix.modules.universallink.models;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;
import garteto.BuiltinSerializersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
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
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
@Keep
public final class ResetPwdErrorResponse {
    public static final Companion Companion = new Companion();
    /**
     * Field declaration order differs from element order. The descriptor indexes are errorCode 0,
     * errorSummary 1 and errorLink 2, and every mask bit follows the descriptor, not this field
     * order.
     */
    private String errorCode;
    private String errorLink;
    private String errorSummary;

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Each element is added as optional, so a missing key never raises
            // MissingFieldException.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.ixrilix.modules.universallink.models.ResetPwdErrorResponse", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("errorCode", true);
            pluginGeneratedSerialDescriptor.addElement("errorSummary", true);
            pluginGeneratedSerialDescriptor.addElement("errorLink", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            String errorCode = null;
            String errorSummary = null;
            String errorLink = null;
            int seenFields = 0;
            boolean decoding = true;
            // Reads until -1. Each known index decodes a nullable string, so a JSON null comes
            // through as null, and ORs in its bit. Example: {"errorCode":"E1","errorLink":null}
            // yields seenFields 1|4 = 5 with errorLink null. Any other index throws
            // UnknownFieldException, and a repeated key keeps its last value.
            while (decoding) {
                int elementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (elementIndex == -1) {
                    decoding = false;
                } else if (elementIndex == 0) {
                    errorCode = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, errorCode);
                    seenFields |= 1;
                } else if (elementIndex == 1) {
                    errorSummary = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, errorSummary);
                    seenFields |= 2;
                } else if (elementIndex != 2) {
                    throw new UnknownFieldException(elementIndex);
                } else {
                    errorLink = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, errorLink);
                    seenFields |= 4;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // The mask travels with the values so the constructor can tell an absent key from one
            // decoded as null; both end up null.
            return new ResetPwdErrorResponse(seenFields, errorCode, errorSummary, errorLink, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder,
                                    Object obj) {
            ResetPwdErrorResponse resetPwdErrorResponse = (ResetPwdErrorResponse) obj;
            Intrinsics.checkNotNullParameter(resetPwdErrorResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            ResetPwdErrorResponse.write$Self$network_prod(resetPwdErrorResponse, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One nullable string serializer per element, in descriptor order, so nulls are
            // accepted for all three.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Delegates with mask 7 (1|2|4), so all three fields start null.
     */
    public ResetPwdErrorResponse() {
        this(null, null, null, 7, null);
    }

    public static void getErrorCode$annotations() {
    }

    public static void getErrorLink$annotations() {
    }

    public static void getErrorSummary$annotations() {
    }

    public static final void write$Self$network_prod(ResetPwdErrorResponse resetPwdErrorResponse,
                                                     CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // Each field is written when the encoder asks for defaults or the value is non-null, and
        // null is the default for all three. With defaults off, a response holding only errorCode
        // "E1" encodes just that key.
        boolean encodeErrorLink = false;
        boolean encodeErrorCode = ((!compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0)) && resetPwdErrorResponse.errorCode == null) ?
                false : true;
        if (encodeErrorCode) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, resetPwdErrorResponse.errorCode);
        }
        boolean encodeErrorSummary = ((!compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1)) && resetPwdErrorResponse.errorSummary == null) ?
                false : true;
        if (encodeErrorSummary) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, resetPwdErrorResponse.errorSummary);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || resetPwdErrorResponse.errorLink != null) {
            encodeErrorLink = true;
        }
        if (encodeErrorLink) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, resetPwdErrorResponse.errorLink);
        }
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorLink() {
        return this.errorLink;
    }

    public final String getErrorSummary() {
        return this.errorSummary;
    }

    /**
     * Fields are mutable, so values changed after decoding are the ones a later serialize writes.
     */
    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorLink(String errorLink) {
        this.errorLink = errorLink;
    }

    public final void setErrorSummary(String errorSummary) {
        this.errorSummary = errorSummary;
    }

    /**
     * Clears any field whose bit is missing. With seenFields 2, only errorSummary keeps its
     * decoded value and the other two are null, which matches the defaults the other constructors
     * give.
     */
    public ResetPwdErrorResponse(int seenFields, String errorCode, String errorSummary, String errorLink,
                                 SerializationConstructorMarker serializationConstructorMarker) {
        if ((seenFields & 1) == 0) {
            this.errorCode = null;
        } else {
            this.errorCode = errorCode;
        }
        if ((seenFields & 2) == 0) {
            this.errorSummary = null;
        } else {
            this.errorSummary = errorSummary;
        }
        if ((seenFields & 4) == 0) {
            this.errorLink = null;
        } else {
            this.errorLink = errorLink;
        }
    }

    public ResetPwdErrorResponse(String errorCode, String errorSummary, String errorLink) {
        this.errorCode = errorCode;
        this.errorSummary = errorSummary;
        this.errorLink = errorLink;
    }

    /**
     * Each set bit of defaultsMask replaces the matching argument with null: bit 1 the code, bit 2
     * the summary, bit 4 the link. Clear bits pass the caller's value through unchanged.
     */
    public ResetPwdErrorResponse(String errorCode, String errorSummary, String errorLink, int defaultsMask,
                                 DefaultConstructorMarker defaultConstructorMarker) {
        this((defaultsMask & 1) != 0 ? null : errorCode, (defaultsMask & 2) != 0 ? null : errorSummary, (defaultsMask & 4) != 0 ? null : errorLink);
    }
}
