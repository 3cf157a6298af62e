/*
 * Maps a cart response to and from kotlinx.serialization formats. The response holds status,
 * error, message and an optional data object. The nested $serializer drives both directions over
 * one four-element descriptor, whose indices 0 to 3 are status, error, message and data. serialize
 * opens a structure and passes it to write$Self$network_prod, which writes the inherited fields
 * through ResponseStatusKtor.writeResponseStatus and then data at index 3. deserialize reads
 * elements in any order, records the indices it saw in a mask, and hands that mask to the marker
 * constructor, which decides whether data keeps the decoded value.
 */
package com.ixrilix.modules.cart.network.response;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.ResponseStatusKtor;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;

import garteto.StatusOrIntSerializer;
import kotlin.jvm.internal.Intrinsics;
import garteto.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
@Keep
public final class OrderCartsRXItemsResponse extends ResponseStatusKtor {
    public static final Companion Companion = new Companion();
    /**
     * Body at descriptor index 3. It stays null when the decoded input has no data element;
     * getData and setData read and replace it directly.
     */
    private OrderCartsRXItemsData data;

    public OrderCartsRXItemsResponse() {
        super();
    }

    public static void getData$annotations() {
    }

    /**
     * Writes the inherited fields first and data last. Index 3 here has to match the position of
     * data in the descriptor's static block and in deserialize.
     */
    public static final void write$Self$network_prod(OrderCartsRXItemsResponse response, CompositeEncoder output, SerialDescriptor descriptor) {
        ResponseStatusKtor.writeResponseStatus(response, output, descriptor);
        // A null data is written only when output.shouldEncodeElementDefault(descriptor, 3) returns true; otherwise the field
        // is left out of the output.
        if (output.shouldEncodeElementDefault(descriptor, 3) || response.data != null) {
            output.encodeNullableSerializableElement(descriptor, 3, OrderCartsRXItemsData.$serializer.INSTANCE, response.data);
        }
    }

    public final OrderCartsRXItemsData getData() {
        return this.data;
    }

    public final void setData(OrderCartsRXItemsData orderCartsRXItemsData) {
        this.data = orderCartsRXItemsData;
    }

    /**
     * Called by deserialize with the mask it built. Status, error and message go to the
     * ResponseStatusKtor constructor whatever the mask says. Data is kept only when mask value 8
     * is set, so a mask of 7 gives a null data.
     */
    public OrderCartsRXItemsResponse(int seenMask, StatusOrInt status, String error, String message, OrderCartsRXItemsData data, SerializationConstructorMarker serializationMarker) {
        super(status, error, message);
        // Bit 8 is set when "data" was present in the decoded input
        if ((seenMask & 8) == 0) {
            this.data = null;
        } else {
            this.data = data;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // These four calls fix the element indices used by childSerializers,
            // write$Self$network_prod and deserialize, so reordering them shifts every index. The
            // true argument marks each element optional, which lets input leave any of them out.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.cart.network.response.OrderCartsRXItemsResponse", INSTANCE, 4);
            serialDescriptor.addElement("status", true);
            serialDescriptor.addElement("error", true);
            serialDescriptor.addElement("message", true);
            serialDescriptor.addElement("data", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            OrderCartsRXItemsResponse response = (OrderCartsRXItemsResponse) value;
            // Intrinsics.checkNotNullParameter receives the cast response before any output is started.
            Intrinsics.checkNotNullParameter(response, "value");
            SerialDescriptor descriptor = OrderCartsRXItemsResponse.$serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            OrderCartsRXItemsResponse.write$Self$network_prod(response, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns one serializer per element in index order: StatusOrIntSerializer for status,
            // StringSerializer for error and message, and the data serializer. Each is passed
            // through BuiltinSerializersKt.u.
            KSerializer nullableStatus = BuiltinSerializersKt.u(StatusOrIntSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{nullableStatus, BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(OrderCartsRXItemsData.$serializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor = OrderCartsRXItemsResponse.$serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // Each decoded index ORs in its own value: 1 for status, 2 for error, 4 for message
            // and 8 for data. For input holding only status and data, the mask ends as 1 | 8 = 9.
            int mask = 0;
            StatusOrInt statusObject = null;
            String error = null;
            String message = null;
            OrderCartsRXItemsData data = null;
            // Stays 1 until decodeElementIndex returns -1, which marks the end of the structure.
            int decoding = 1;
            while (decoding != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    // An index outside 0 to 3 throws UnknownFieldException instead of being skipped.
                                    throw new UnknownFieldException(index);
                                }
                                // Receives the value decoded so far for this element. A repeated
                                // data key is therefore decoded again with the earlier value given
                                // as the previous one.
                                data = composite.decodeNullableSerializableElement(descriptor, 3, OrderCartsRXItemsData.$serializer.INSTANCE, data);
                                mask |= 8;
                            } else {
                                message = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, message);
                                mask |= 4;
                            }
                        } else {
                            error = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, error);
                            mask |= 2;
                        }
                    } else {
                        statusObject = composite.decodeNullableSerializableElement(descriptor, 0, StatusOrIntSerializer.INSTANCE, statusObject);
                        mask |= 1;
                    }
                } else {
                    decoding = 0;
                }
            }
            // Reached only after the loop ends on -1. An UnknownFieldException leaves the method
            // before endStructure is called.
            composite.endStructure(descriptor);
            // The null marker argument only selects the mask-aware constructor.
            return new OrderCartsRXItemsResponse(mask, statusObject, error, message, data, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        /**
         * Hands back the shared $serializer.INSTANCE instead of creating a serializer on each
         * call.
         */
        public final KSerializer serializer() {
            return OrderCartsRXItemsResponse.$serializer.INSTANCE;
        }
    }
}
