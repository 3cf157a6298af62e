/*
 * Serializable response with four optional fields: status, error and message, which are passed up
 * to ResponseStatusKtor, plus serviceMetaData, which is kept here. Decoding runs through
 * $serializer.deserialize, which collects element values in any order, records each one it sees as
 * a bit, and hands both to the marker constructor. Encoding runs through serialize, which opens a
 * structure, lets write$Self emit the base elements and then serviceMetaData, and closes it.
 * Companion.serializer exposes the single $serializer instance.
 */
package com.ixrilix.common.network.models;

import androidx.annotation.Keep;

import com.ixrilix.common.network.ServiceMetaData;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;

import garteto.BuiltinSerializersKt;
import garteto.StatusOrIntSerializer;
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
public class PrimaryStatusResponseModel extends ResponseStatusKtor {
    public static final Companion Companion = new Companion();

    /**
     * Element 3 of the descriptor; null when the input lacked it.
     */
    private ServiceMetaData serviceMetaData;

    public PrimaryStatusResponseModel() {
        super();
    }

    public static void getServiceMetaData$annotations() {
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.models.PrimaryStatusResponseModel", INSTANCE, 4);
            // Each element is marked optional, so a payload missing any of them still decodes.
            pluginGeneratedSerialDescriptor.addElement("status", true);
            pluginGeneratedSerialDescriptor.addElement("error", true);
            pluginGeneratedSerialDescriptor.addElement("message", true);
            pluginGeneratedSerialDescriptor.addElement("serviceMetaData", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            PrimaryStatusResponseModel primaryStatusResponseModel = (PrimaryStatusResponseModel) value;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // write$Self has to run after beginStructure and before endStructure, while the
            // structure is open to take elements.
            PrimaryStatusResponseModel.write$Self(primaryStatusResponseModel, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] childSerializers() {
            // One serializer per element in index order, each made nullable so an explicit null
            // decodes as null instead of failing.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StatusOrIntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(ServiceMetaData.Companion.serializer())};
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Locals start null so an element absent from the input stays null.
            StatusOrInt statusOrInt = null;
            String error = null;
            String message = null;
            ServiceMetaData serviceMetaData = null;
            int seen = 0;
            boolean decoding = true;
            while (decoding) {
                // -1 marks the end of the object; other values are element indices, which may
                // arrive in any order.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    statusOrInt = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StatusOrIntSerializer.INSTANCE, statusOrInt);
                    // One bit per element: 1, 2, 4 and 8 for indices 0 to 3. Example: input with
                    // only status and serviceMetaData gives seen = 1 | 8 = 9.
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    error = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, error);
                    seen |= 2;
                } else if (decodeElementIndex == 2) {
                    message = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, message);
                    seen |= 4;
                } else if (decodeElementIndex == 3) {
                    serviceMetaData = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, ServiceMetaData.Companion.serializer(), serviceMetaData);
                    seen |= 8;
                } else {
                    // An index outside 0 to 3 is not in the descriptor.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new PrimaryStatusResponseModel(seen, statusOrInt, error, message, serviceMetaData, (SerializationConstructorMarker) null);
        }
    }

    public ServiceMetaData getServiceMetaData() {
        return this.serviceMetaData;
    }

    public void setServiceMetaData(ServiceMetaData serviceMetaData) {
        this.serviceMetaData = serviceMetaData;
    }

    // Each bit of seen marks a field that was present in the decoded input.
    public PrimaryStatusResponseModel(int seen, StatusOrInt statusOrInt, String error, String message, ServiceMetaData serviceMetaData, SerializationConstructorMarker serializationConstructorMarker) {
        // status, error and message go to the base constructor without checking bits 1, 2 and 4;
        // an absent one is already null from deserialize.
        super(statusOrInt, error, message);
        // Bit 8 clear means serviceMetaData was absent, so the field is null whatever argument was
        // passed; seen = 7 gives null.
        if ((seen & 8) == 0) {
            this.serviceMetaData = null;
        } else {
            this.serviceMetaData = serviceMetaData;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final void write$Self(PrimaryStatusResponseModel primaryStatusResponseModel, CompositeEncoder compositeEncoder, SerialDescriptor serialDesc) {
        // Base elements are written first through ResponseStatusKtor, with the same encoder and
        // descriptor, and element 3 follows.
        ResponseStatusKtor.writeResponseStatus(primaryStatusResponseModel, compositeEncoder, serialDesc);
        // A null serviceMetaData is left out unless the encoder asks for default values to be
        // written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 3) || primaryStatusResponseModel.getServiceMetaData() != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 3, ServiceMetaData.Companion.serializer(), primaryStatusResponseModel.getServiceMetaData());
        }
    }
}
