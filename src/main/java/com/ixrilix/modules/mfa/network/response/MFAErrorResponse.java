/*
 * Models the error body of MFA network responses as an abstract base with four concrete variants,
 * each carrying exactly one field: Error1 a nullable message string, Error2 a Status object,
 * Error3 a nullable list of Cause, Error4 a nullable errorSummary string. The base's Companion
 * returns MFAErrorResponseSerializer for the abstract type, while each variant has its own
 * $serializer for its single field. Decoding a variant runs beginStructure, loops on
 * decodeElementIndex until it returns -1, calls endStructure, then passes a presence bitmask and
 * the value to the variant's constructor, which throws if the field never appeared. Encoding runs
 * beginStructure, the variant's static writeSelf, then endStructure.
 */
package com.ixrilix.modules.mfa.network.response;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.Status;

import java.util.List;

import garteto.BuiltinSerializersKt;
import garteto.CommonUtils2;
import kotlin.jvm.internal.Intrinsics;
import garteto.MFAErrorResponseSerializer;
import garteto.StringBuilderAppendKt;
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
import kotlinx.serialization.internal.StringSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.ArrayListSerializer;

@Serializable(with = MFAErrorResponseSerializer.class)
@Keep
public abstract class MFAErrorResponse {
    public static final Companion Companion = new Companion();

    // Used by the subclasses below.
    public MFAErrorResponse(DefaultConstructorMarker marker) {
        // Delegates to the private no-argument constructor and ignores the marker; every variant
        // below passes null for it.
        this();
    }

    /**
     * Being private, this constructor is reachable only from code nested in this class; other
     * subclasses must go through the marker constructor.
     */
    private MFAErrorResponse() {
    }

    public static final class Companion {
        /**
         * kotlinx.serialization finds the serializer of the abstract type through this Companion
         * method.
         */
        public final KSerializer serializer() {
            return MFAErrorResponseSerializer.INSTANCE;
        }
    }

    /**
     * Variant whose single element is message; the key must be present in the input, but its value
     * may be null.
     */
    @Serializable
    public static final class Error1 extends MFAErrorResponse {
        public static final Companion Companion = new Companion();
        private final String message;

        /**
         * seen is the presence bitmask built by deserialize, with bit 0 set once message was read.
         * Example: after reading message, deserialize passes 1, and 1 & 1 == 1, so the value is
         * stored. With no message key it passes 0, 0 & 1 == 0, and throwMissingFieldException
         * raises an error naming the missing element from the descriptor.
         */
        public Error1(int seen, String message) {
            super(null);
            if (1 != (seen & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
                // Ends the branch for the compiler; the call above is expected to throw before
                // this point.
                throw null;
            }
            this.message = message;
        }

        /**
         * Writes element 0 with the string serializer in nullable form, so a null message is still
         * written as element 0 rather than skipped. The caller must already have opened output
         * with beginStructure on the same descriptor.
         */
        public static final void writeSelf(Error1 value, CompositeEncoder output, SerialDescriptor serialDesc) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, value.message);
        }

        public final String getMessage() {
            return this.message;
        }

        /**
         * Equal when other is the same instance, or an Error1 whose message is equal;
         * Intrinsics.areEqual treats two null messages as equal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof Error1)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.message, ((Error1) other).message)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A null message hashes to 0 and otherwise uses the string's hash, which keeps
            // hashCode consistent with equals.
            String str = this.message;
            return str == null ? 0 : str.hashCode();
        }

        @Override
        public final String toString() {
            return CommonUtils2.concat3("Error1(message=", this.message, ")");
        }

        /**
         * Returns this variant's own $serializer, not the base serializer.
         */
        public static final class Companion {
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Serializer for this variant alone; its only INSTANCE and its descriptor are created
         * once, in the static initializer.
         */
        @Serializable
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor descriptor;

            static {
                $serializer serializer = new $serializer();
                // INSTANCE is set before the descriptor is built because the descriptor
                // constructor takes the serializer itself. The element count of 1 matches the
                // single addElement below.
                INSTANCE = serializer;
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.mfa.network.response.MFAErrorResponse.Error1", serializer, 1);
                // The false flag marks message as not optional, so a missing key leaves bit 0
                // clear and the constructor throws.
                serialDescriptor.addElement("message", false);
                descriptor = serialDescriptor;
            }

            @Override
            public final void serialize(Encoder encoder, Object value) {
                // The cast fails with ClassCastException for anything that is not an Error1; a
                // null value passes the cast and is then rejected by the check that follows.
                Error1 error = (Error1) value;
                Intrinsics.checkNotNullParameter(error, "value");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                Error1.writeSelf(error, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Reports one nullable string serializer for element 0, the same one writeSelf and
                // deserialize use.
                return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                // str starts as null and is passed back on each decode as the previous value.
                // count collects the indices seen and becomes the constructor's bitmask.
                String str = null;
                int decoding = 1;
                int count = 0;
                while (decoding != 0) {
                    int index = input.decodeElementIndex(descriptor);
                    // -1 is CompositeDecoder.DECODE_DONE: the decoder has no more elements, so the
                    // loop ends.
                    if (index == -1) {
                        decoding = 0;
                    } else if (index == 0) {
                        // If the input repeats the key, the later value replaces the earlier one;
                        // count stays 1 either way.
                        str = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, str);
                        count = 1;
                    } else {
                        // An index other than 0 cannot belong to this one-element descriptor, so
                        // decoding fails instead of skipping it.
                        throw new UnknownFieldException(index);
                    }
                }
                // The structure is closed first; the constructor then checks count and throws if
                // message never appeared.
                input.endStructure(descriptor);
                return new Error1(count, str);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }
        }
    }

    /**
     * Variant holding a Status object, read and written with Status's generated serializer. Unlike
     * the string variants, its element is not wrapped as nullable.
     */
    @Serializable
    public static final class Error2 extends MFAErrorResponse {
        public static final Companion Companion = new Companion();
        private final Status status;

        public static final class Companion {
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        @Serializable
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor descriptor;

            static {
                $serializer serializer = new $serializer();
                INSTANCE = serializer;
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.mfa.network.response.MFAErrorResponse.Error2", serializer, 1);
                // As with message, the key is required; leaving it out makes the constructor
                // throw.
                serialDescriptor.addElement("status", false);
                descriptor = serialDescriptor;
            }

            @Override
            public final void serialize(Encoder encoder, Object value) {
                Error2 error = (Error2) value;
                Intrinsics.checkNotNullParameter(error, "value");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                Error2.writeSelf(error, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Element 0 uses Status's serializer directly, matching the non-nullable
                // encodeSerializableElement and decodeSerializableElement calls.
                return new KSerializer[]{Status.$serializer.INSTANCE};
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                Status status = null;
                int decoding = 1;
                int count = 0;
                while (decoding != 0) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        decoding = 0;
                    } else if (index == 0) {
                        // The previous status is passed as the old value, so a repeated key yields
                        // the last one read.
                        status = input.decodeSerializableElement(descriptor, 0, Status.$serializer.INSTANCE, status);
                        count = 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
                input.endStructure(descriptor);
                return new Error2(count, status);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }
        }

        /**
         * Same presence rule as Error1: bit 0 of seen must be set, otherwise the missing status is
         * reported from this variant's descriptor.
         */
        public Error2(int seen, Status status) {
            super(null);
            if (1 != (seen & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.status = status;
        }

        /**
         * Encodes status as a nested structure through Status's serializer at element 0.
         */
        public static final void writeSelf(Error2 value, CompositeEncoder output, SerialDescriptor serialDesc) {
            output.encodeSerializableElement(serialDesc, 0, Status.$serializer.INSTANCE, value.status);
        }

        public final Status getStatus() {
            return this.status;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof Error2)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.status, ((Error2) other).status)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Delegates to Status.hashCode, consistent with equals, which compares status alone.
            return this.status.hashCode();
        }

        @Override
        public final String toString() {
            // String concatenation calls status.toString(), or inserts null when status is null.
            return "Error2(status=" + this.status + ")";
        }
    }

    /**
     * Variant holding a list of Cause values under errorCauses; the whole list is one element and
     * may be null.
     */
    @Serializable
    public static final class Error3 extends MFAErrorResponse {
        public static final Companion Companion = new Companion();
        /**
         * Holds one lazily built list serializer for errorCauses, created on the first getValue
         * from Cause's serializer. PUBLICATION mode allows concurrent first calls to each run the
         * initializer, but only the first result is kept and returned afterward.
         */
        private static final Lazy[] $childSerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(Cause.Companion.serializer()))};
        private final List<Cause> errorCauses;

        public static final class Companion {
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        @Serializable
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor descriptor;

            static {
                $serializer serializer = new $serializer();
                INSTANCE = serializer;
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.mfa.network.response.MFAErrorResponse.Error3", serializer, 1);
                // The key is required even though the list may be null; an absent key throws in
                // the constructor.
                serialDescriptor.addElement("errorCauses", false);
                descriptor = serialDescriptor;
            }

            @Override
            public final void serialize(Encoder encoder, Object value) {
                Error3 error = (Error3) value;
                Intrinsics.checkNotNullParameter(error, "value");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                Error3.writeSelf(error, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Wraps the lazy list serializer as nullable for element 0; calling this method
                // forces the lazy value to be built.
                return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) Error3.getChildSerializers()[0].getValue())};
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                // The shared lazy array is fetched once here; the list serializer is only built
                // when element 0 actually appears.
                Lazy[] lazyArr = Error3.getChildSerializers();
                List list = null;
                int decoding = 1;
                int count = 0;
                while (decoding != 0) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        decoding = 0;
                    } else if (index == 0) {
                        // Reads the whole list in one call through the list serializer, which
                        // decodes each entry with Cause's serializer; a null in place of the list
                        // gives a null list.
                        list = input.decodeNullableSerializableElement(descriptor, 0, (KSerializer) lazyArr[0].getValue(), list);
                        count = 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
                input.endStructure(descriptor);
                return new Error3(count, list);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }
        }

        public static final Lazy[] getChildSerializers() {
            return $childSerializers;
        }

        public static final void writeSelf(Error3 value, CompositeEncoder output, SerialDescriptor serialDesc) {
            // Uses the same lazy list serializer as deserialize, so encoding and decoding share
            // one list format.
            output.encodeNullableSerializableElement(serialDesc, 0, (KSerializer) $childSerializers[0].getValue(), value.errorCauses);
        }

        /**
         * Same bitmask check as the other variants: seen of 1 stores the list, 0 throws naming
         * errorCauses.
         */
        public Error3(int seen, List errorCauses) {
            super(null);
            if (1 != (seen & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.errorCauses = errorCauses;
        }

        public final List getErrorCauses() {
            return this.errorCauses;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof Error3)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.errorCauses, ((Error3) other).errorCauses)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            List list = this.errorCauses;
            // A null list hashes to 0. Otherwise the hash comes from List.hashCode, which combines
            // the element hashes in order, so equal lists hash alike.
            return list == null ? 0 : list.hashCode();
        }

        @Override
        public final String toString() {
            return StringBuilderAppendKt.concatWith("Error3(errorCauses=", ")", this.errorCauses);
        }
    }

    /**
     * Variant shaped like Error1, but its single nullable string is stored under the key
     * errorSummary.
     */
    @Serializable
    public static final class Error4 extends MFAErrorResponse {
        public static final Companion Companion = new Companion();
        private final String errorSummary;

        /**
         * Stores errorSummary only when bit 0 of seen is set; deserialize sets it after reading
         * the key, and a missing key throws before any field is assigned.
         */
        public Error4(int seen, String errorSummary) {
            super(null);
            if (1 != (seen & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.errorSummary = errorSummary;
        }

        /**
         * A null summary is still written as element 0, in the string serializer's nullable form.
         */
        public static final void writeSelf(Error4 value, CompositeEncoder output, SerialDescriptor serialDesc) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, value.errorSummary);
        }

        public final String getErrorSummary() {
            return this.errorSummary;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof Error4)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.errorSummary, ((Error4) other).errorSummary)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Null maps to 0 so that hashCode agrees with equals, which treats two null summaries
            // as equal.
            String str = this.errorSummary;
            return str == null ? 0 : str.hashCode();
        }

        @Override
        public final String toString() {
            return CommonUtils2.concat3("Error4(errorSummary=", this.errorSummary, ")");
        }

        public static final class Companion {
            public final KSerializer serializer() {
                return $serializer.INSTANCE;
            }
        }

        @Serializable
        public static final class $serializer implements GeneratedSerializer {
            public static final $serializer INSTANCE;
            private static final SerialDescriptor descriptor;

            static {
                $serializer serializer = new $serializer();
                INSTANCE = serializer;
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.mfa.network.response.MFAErrorResponse.Error4", serializer, 1);
                // Not optional: the key must appear in the input, although its value may be null.
                serialDescriptor.addElement("errorSummary", false);
                descriptor = serialDescriptor;
            }

            @Override
            public final void serialize(Encoder encoder, Object value) {
                Error4 error = (Error4) value;
                Intrinsics.checkNotNullParameter(error, "value");
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                Error4.writeSelf(error, output, descriptor);
                output.endStructure(descriptor);
            }

            @Override
            public final KSerializer[] childSerializers() {
                return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                SerialDescriptor descriptor = $serializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                // str collects the decoded summary, and count collects the bit that tells the
                // constructor the key was seen.
                String str = null;
                int decoding = 1;
                int count = 0;
                while (decoding != 0) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        decoding = 0;
                    } else if (index == 0) {
                        // A later duplicate key overwrites the earlier value, and count stays 1.
                        str = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, str);
                        count = 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
                input.endStructure(descriptor);
                // Built only after endStructure; a count of 0 here means errorSummary was absent
                // and makes the constructor throw.
                return new Error4(count, str);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }
        }
    }
}
