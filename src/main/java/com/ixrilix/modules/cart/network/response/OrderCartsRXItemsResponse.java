package com.ixrilix.modules.cart.network.response;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.ResponseStatusKtor;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;

import garteto.StatusOrIntSerializer;
import garteto.a55;
import garteto.bs1;
import garteto.cj3;
import garteto.d26;
import garteto.de6;
import garteto.ee3;
import garteto.h26;
import garteto.i26;
import garteto.kt7;
import garteto.nh3;
import garteto.pc2;
import garteto.t41;
import garteto.tm1;
import garteto.v41;
import garteto.wv2;

@h26
@Keep
public final class OrderCartsRXItemsResponse extends ResponseStatusKtor {
    public static final Companion Companion = new Companion();
    private OrderCartsRXItemsData data;

    public OrderCartsRXItemsResponse() {
        // The mask 7 and the null arguments are passed straight to ResponseStatusKtor; data starts
        // out null.
        super(null, null, null, 7, null);
    }

    public static void getData$annotations() {
    }

    /**
     * Writes the inherited fields first, then data at index 3, the fourth element registered in
     * the descriptor.
     */
    public static final void write$Self$network_prod(OrderCartsRXItemsResponse response, v41 output, d26 descriptor) {
        ResponseStatusKtor.write$Self(response, output, descriptor);
        // A null data is written only when output.o(descriptor) returns true; otherwise the field
        // is left out of the output.
        if (output.o(descriptor) || response.data != null) {
            output.y(descriptor, 3, OrderCartsRXItemsData.$serializer.INSTANCE, response.data);
        }
    }

    public final OrderCartsRXItemsData getData() {
        return this.data;
    }

    public final void setData(OrderCartsRXItemsData orderCartsRXItemsData) {
        this.data = orderCartsRXItemsData;
    }

    /**
     * Used by the decoder. seenMask carries one bit per field: 1 status, 2 error, 4 message, 8
     * data.
     */
    public OrderCartsRXItemsResponse(int seenMask, StatusOrInt status, String error, String message, OrderCartsRXItemsData data, i26 serializationMarker) {
        super(seenMask, status, error, message, serializationMarker);
        // Bit 8 is set when "data" was present in the decoded input
        if ((seenMask & 8) == 0) {
            this.data = null;
        } else {
            this.data = data;
        }
    }

    @bs1
    public static final class $serializer implements wv2 {
        public static final $serializer INSTANCE = new $serializer();
        private static final d26 descriptor;

        static {
            // The order of these four calls fixes the element indices 0 to 3. The index used in
            // write$Self, the serializer order in b() and the branches in c() must all follow it.
            a55 serialDescriptor = new a55("com.ixrilix.modules.cart.network.response.OrderCartsRXItemsResponse", INSTANCE, 4);
            serialDescriptor.l("status", true);
            serialDescriptor.l("error", true);
            serialDescriptor.l("message", true);
            serialDescriptor.l("data", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final void a(pc2 encoder, Object value) {
            OrderCartsRXItemsResponse response = (OrderCartsRXItemsResponse) value;
            // ee3.q receives the cast response before any output is started.
            ee3.q("value", response);
            d26 descriptor = OrderCartsRXItemsResponse.$serializer.descriptor;
            v41 output = encoder.b(descriptor);
            OrderCartsRXItemsResponse.write$Self$network_prod(response, output, descriptor);
            // Closes the composite output only after every field has been written.
            output.c(descriptor);
        }

        @Override
        public final cj3[] b() {
            // Array order must match the descriptor: status, error, message, data.
            cj3 nullableStatus = kt7.u(StatusOrIntSerializer.INSTANCE);
            de6 stringSerializer = de6.a;
            return new cj3[]{nullableStatus, kt7.u(stringSerializer), kt7.u(stringSerializer), kt7.u(OrderCartsRXItemsData.$serializer.INSTANCE)};
        }

        @Override
        public final Object c(tm1 decoder) {
            d26 descriptor = OrderCartsRXItemsResponse.$serializer.descriptor;
            t41 composite = decoder.b(descriptor);
            int mask = 0;
            StatusOrInt statusObject = null;
            String error = null;
            String message = null;
            OrderCartsRXItemsData data = null;
            int decoding = 1;
            // Reads element indices until r returns -1. Fields can arrive in any order, and any of
            // them can be missing.
            while (decoding != 0) {
                int index = composite.r(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    // An index outside 0 to 3 throws nh3 instead of being skipped.
                                    throw new nh3(index);
                                }
                                data = (OrderCartsRXItemsData) composite.k(descriptor, 3, OrderCartsRXItemsData.$serializer.INSTANCE, data);
                                // For example, input holding only status and data gives mask 1 | 8
                                // = 9, so the constructor keeps data.
                                mask |= 8;
                            } else {
                                message = (String) composite.k(descriptor, 2, de6.a, message);
                                mask |= 4;
                            }
                        } else {
                            error = (String) composite.k(descriptor, 1, de6.a, error);
                            mask |= 2;
                        }
                    } else {
                        statusObject = (StatusOrInt) composite.k(descriptor, 0, StatusOrIntSerializer.INSTANCE, statusObject);
                        mask |= 1;
                    }
                } else {
                    decoding = 0;
                }
            }
            composite.c(descriptor);
            // No serialization marker is passed; the mask alone decides whether data is kept.
            return new OrderCartsRXItemsResponse(mask, statusObject, error, message, data, null);
        }

        @Override
        public final d26 d() {
            return descriptor;
        }
    }

    public static final class Companion {
        /**
         * Always returns the single shared $serializer instance.
         */
        public final cj3 serializer() {
            return OrderCartsRXItemsResponse.$serializer.INSTANCE;
        }
    }
}
