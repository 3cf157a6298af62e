/*
 * Models an error body made of a list of causes, each carrying one required summary string, and
 * gives both classes kotlinx.serialization serializers. Decoding walks the element indexes the
 * decoder returns and records the fields it saw in a bit mask. It hands that mask to a constructor
 * that throws MissingFieldException when the single required field was absent. Encoding writes
 * each field unconditionally through write$Self$network_prod. The outer serializer reaches the
 * per-cause serializer through a lazily built list serializer kept in $childSerializers.
 */
package com.ixrilix.modules.universallink.models;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import garteto.CommonUtils2;
import kotlin.Lazy;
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
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
@Keep
public final class ResetPasswordErrorResponse {
    /**
     * Holds one lazy list-of-ErrorCause serializer at index 0, matching element index 0.
     * deserialize, serialize and childSerializers all read it from here, so the list serializer is
     * built once and shared.
     */
    private static final Lazy[] $childSerializers;
    public static final Companion Companion = new Companion();
    private final List<ErrorCause> errorCauses;

    @Serializable
    public static final class ErrorCause {
        public static final Companion Companion = new Companion();
        private final String errorSummary;

        /**
         * Decoding constructor: bit 1 of seenFields marks errorSummary as read. For example,
         * seenFields 1 assigns the summary, while 0 (a cause object with no errorSummary key)
         * makes throwMissingFieldException raise before any assignment.
         */
        public ErrorCause(int seenFields, String errorSummary) {
            if (1 != (seenFields & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.errorSummary = errorSummary;
        }

        @Serializable
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor descriptor;

            static {
                $serializer serializer = new $serializer();
                INSTANCE = serializer;
                // The descriptor lists one element, errorSummary at index 0, marked not optional.
                // Its position here is the index that decodeElementIndex reports and that the
                // encoder uses.
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                        "com.ixrilix.modules.universallink.models.ResetPasswordErrorResponse.ErrorCause", serializer, 1);
                pluginGeneratedSerialDescriptor.addElement("errorSummary", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                SerialDescriptor serialDescriptor = descriptor;
                CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
                String errorSummary = null;
                int seenFields = 0;
                int decoding = 1;
                // Loops until the decoder returns -1, meaning no elements remain. Index 0 reads
                // the summary; any other index throws UnknownFieldException. A repeated key
                // overwrites the earlier value and leaves the bit set.
                while (decoding != 0) {
                    int elementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    if (elementIndex == -1) {
                        decoding = 0;
                    } else if (elementIndex != 0) {
                        throw new UnknownFieldException(elementIndex);
                    } else {
                        errorSummary = beginStructure.decodeStringElement(serialDescriptor, 0);
                        seenFields = 1;
                    }
                }
                // endStructure must follow the loop so the decoder finishes the enclosing object
                // before the constructor validates the mask.
                beginStructure.endStructure(serialDescriptor);
                return new ErrorCause(seenFields, errorSummary);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public final void serialize(Encoder encoder,
                                        Object obj) {
                ErrorCause errorCause = (ErrorCause) obj;
                Intrinsics.checkNotNullParameter(errorCause, "value");
                SerialDescriptor serialDescriptor = descriptor;
                CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
                ErrorCause.write$Self$network_prod(errorCause, beginStructure, serialDescriptor);
                beginStructure.endStructure(serialDescriptor);
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Element serializers in descriptor order: one plain, non-nullable string.
                return new KSerializer[]{StringSerializer.INSTANCE};
            }
        }

        public static final class Companion {
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * errorSummary is always written, because the element is required and has no default that
         * could be skipped.
         */
        public static final void write$Self$network_prod(ErrorCause errorCause,
                                                         CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
            compositeEncoder.encodeStringElement(serialDescriptor, 0, errorCause.errorSummary);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorCause)) {
                return false;
            }
            return Intrinsics.areEqual(this.errorSummary, ((ErrorCause) obj).errorSummary);
        }

        public final String getErrorSummary() {
            return this.errorSummary;
        }

        /**
         * Calls errorSummary.hashCode directly, so it expects a non-null summary, which
         * decodeStringElement supplies. Equal summaries give equal hashes, which matches equals.
         */
        @Override
        public final int hashCode() {
            return this.errorSummary.hashCode();
        }

        @Override
        public final String toString() {
            return CommonUtils2.concat3("ErrorCause(errorSummary=", this.errorSummary, ")");
        }
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
                    "com.ixrilix.modules.universallink.models.ResetPasswordErrorResponse", serializer, 1);
            pluginGeneratedSerialDescriptor.addElement("errorCauses", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            Lazy[] childSerializers = ResetPasswordErrorResponse.$childSerializers;
            List errorCauses = null;
            int seenFields = 0;
            int decoding = 1;
            // Works like the ErrorCause loop. Index 0 decodes the whole list through the lazily
            // built ArrayListSerializer, passing the previous list as the old value; -1 ends the
            // loop and other indexes throw. Example: {"errorCauses":[{"errorSummary":"Too
            // short"}]} ends with seenFields 1 and a one-element list.
            while (decoding != 0) {
                int elementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (elementIndex == -1) {
                    decoding = 0;
                } else if (elementIndex != 0) {
                    throw new UnknownFieldException(elementIndex);
                } else {
                    errorCauses = beginStructure.decodeSerializableElement(serialDescriptor, 0,
                            (KSerializer) childSerializers[0].getValue(), errorCauses);
                    seenFields = 1;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            // The null marker argument only selects the mask-checking constructor over the public
            // one.
            return new ResetPasswordErrorResponse(seenFields, errorCauses, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder,
                                    Object obj) {
            ResetPasswordErrorResponse resetPasswordErrorResponse = (ResetPasswordErrorResponse) obj;
            Intrinsics.checkNotNullParameter(resetPasswordErrorResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            ResetPasswordErrorResponse.write$Self$network_prod(resetPasswordErrorResponse, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns the same cached list serializer that decoding and encoding use, so all three
            // report one element serializer.
            return new KSerializer[]{(KSerializer) ResetPasswordErrorResponse.$childSerializers[0].getValue()};
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // PUBLICATION mode takes no lock: concurrent first callers may each build the serializer,
        // but only one result is kept and returned afterwards. The lambda wraps ErrorCause's
        // serializer in an ArrayListSerializer.
        final LazyThreadSafetyMode publication = LazyThreadSafetyMode.PUBLICATION;
        $childSerializers = new Lazy[]{LazyKt.lazy(publication, ResetPasswordErrorResponse::_childSerializers$_anonymous_)};
    }

    /**
     * Decoding constructor: a mask without bit 1, as from an object with no errorCauses key,
     * throws MissingFieldException, so a decoded instance always has its list assigned.
     */
    public ResetPasswordErrorResponse(int seenFields, List list, SerializationConstructorMarker serializationConstructorMarker) {
        if (1 == (seenFields & 1)) {
            this.errorCauses = list;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    private static final KSerializer _childSerializers$_anonymous_() {
        return new ArrayListSerializer(ErrorCause.$serializer.INSTANCE);
    }

    /**
     * Builds a new list serializer on each call instead of returning the cached one in
     * $childSerializers.
     */
    public static KSerializer errorCausesSerializer() {
        return _childSerializers$_anonymous_();
    }

    public static void getErrorCauses$annotations() {
    }

    public static final void write$Self$network_prod(ResetPasswordErrorResponse resetPasswordErrorResponse,
                                                     CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // The list is always encoded, with no default check, using the cached serializer shared
        // with decoding.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (KSerializer) $childSerializers[0].getValue(),
                resetPasswordErrorResponse.errorCauses);
    }

    public final List<ErrorCause> getErrorCauses() {
        return this.errorCauses;
    }

    /**
     * Public constructor: rejects a null list through checkNotNullParameter, which throws before
     * the field is set.
     */
    public ResetPasswordErrorResponse(List<ErrorCause> list) {
        Intrinsics.checkNotNullParameter(list, "errorCauses");
        this.errorCauses = list;
    }
}
