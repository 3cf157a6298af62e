/*
 * Models the reply to an alerts update: the status, error and message handled by
 * ResponseStatusKtor, plus an optional string data. It is read and written with
 * kotlinx.serialization through the nested $serializer, whose descriptor lists the four fields in
 * that order, and Companion.serializer() returns that single serializer instance. Decoding records
 * which fields appeared in a bitmask that the constructor uses to default data to null. Encoding
 * leaves a null data out unless the encoder asks for defaults.
 */
package com.ixrilix.modules.notificationsettings.models.network.response;

import com.ixrilix.common.network.models.ResponseStatusKtor;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;

import garteto.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import garteto.StatusOrIntSerializer;
import garteto.StringUtil;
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

@Serializable
public final class UpdateAlertsResponse extends com.ixrilix.common.network.models.ResponseStatusKtor {
    public static final UpdateAlertsResponse.Companion Companion = new UpdateAlertsResponse.Companion();
    /**
     * Null both when the key is absent and when the input sent it as null.
     */
    private final String data;

    /**
     * Called by the deserializer with seen0 as a bitmask of decoded elements: 1 status, 2 error, 4
     * message, 8 data. The first three go to the superclass whatever their bits.
     */
    public UpdateAlertsResponse(int seen0, StatusOrInt status, String error, String message, String data) {
        super(status, error, message);
        // Bit 3 marks whether "data" was present in the input.
        if ((seen0 & 8) == 0) {
            this.data = null;
            return;
        }
        this.data = data;
    }

    /**
     * Writes the inherited elements through ResponseStatusKtor first, then element 3; a null data
     * is skipped unless shouldEncodeElementDefault asks for defaults, so by default a reply
     * without data carries no data key.
     */
    public static final void write(UpdateAlertsResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        ResponseStatusKtor.writeResponseStatus(self, output, serialDesc);
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.data != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.data);
        }
    }

    /**
     * Only data is compared, so two responses with the same data are equal even when status, error
     * or message differ; hashCode and toString follow the same rule.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateAlertsResponse)) {
            return false;
        }
        UpdateAlertsResponse response = (UpdateAlertsResponse) other;
        if (!Intrinsics.areEqual(data, response.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String data = this.data;
        if (data == null) {
            // Null data hashes to 0, matching equals, which treats two null values as equal.
            return 0;
        }
        return data.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtil.concat("UpdateAlertsResponse(data=", data, ")");
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final UpdateAlertsResponse.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            // Order must match descriptor indices 0 to 3; every entry is nullable, so an explicit
            // null is accepted for each field.
            KSerializer statusSerializer = BuiltinSerializersKt.getNullable(StatusOrIntSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer[] serializers = new KSerializer[]{statusSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
            return serializers;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            UpdateAlertsResponse response = (UpdateAlertsResponse) value;
            Intrinsics.checkNotNullParameter(response, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            UpdateAlertsResponse.write(response, output, serialDesc);
            output.endStructure(serialDesc);
        }

        /**
         * Reads elements in whatever order the input gives them until decodeElementIndex returns
         * -1; each case passes its previous value back and sets its bit. Example: input with only
         * status and data gives seen0 = 1 | 8 = 9, so error and message stay null and data is
         * kept.
         */
        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            int seen0 = 0;
            StatusOrInt status = null;
            boolean reading = true;
            String error = null;
            String message = null;
            String data = null;

            while (reading) {
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        status = input.decodeNullableSerializableElement(serialDesc, 0, StatusOrIntSerializer.INSTANCE, status);
                        seen0 |= 1;
                        break;
                    case 1:
                        error = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, error);
                        seen0 |= 2;
                        break;
                    case 2:
                        message = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, message);
                        seen0 |= 4;
                        break;
                    case 3:
                        data = input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, data);
                        seen0 |= 8;
                        break;
                    default:
                        // Any index outside 0 to 3 aborts decoding.
                        throw new UnknownFieldException(index);
                }
            }

            // endStructure has to follow the loop so the decoder can close the object before the
            // response is built.
            input.endStructure(serialDesc);
            return new UpdateAlertsResponse(seen0, status, error, message, data);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            INSTANCE = new UpdateAlertsResponse.$serializer();
            // The serial name is the fully qualified class name and 4 is the element count; each
            // addElement passes true for optional, so any key may be absent from the input.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.notificationsettings.models.network.response.UpdateAlertsResponse", INSTANCE, 4);
            serialDesc.addElement("status", true);
            serialDesc.addElement("error", true);
            serialDesc.addElement("message", true);
            serialDesc.addElement("data", true);
            descriptor = serialDesc;
        }
    }

    /**
     * Entry point for callers needing the serializer; it always returns the same
     * $serializer.INSTANCE.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return UpdateAlertsResponse.$serializer.INSTANCE;
        }
    }
}
