/*
 * Wraps a list of WebContentV2HeaderResponseDataModel items together with status, error and
 * message values that are passed to the ResponseStatusKtor parent, and converts the whole to and
 * from kotlinx.serialization formats. The four-element descriptor places the parent's three values
 * at indices 0 to 2 and data at index 3. deserialize reads them in any order into locals, tracks
 * seen keys in a mask and passes everything to the marker constructor. The list serializer for
 * data is built lazily once in $childSerializers and reused by childSerializers, deserialize and
 * write$Self$network_prod. Writing delegates the parent's part to
 * ResponseStatusKtor.writeResponseStatus and then writes data.
 */
package com.ixrilix.modules.home.models;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.ResponseStatusKtor;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;

import java.util.ArrayList;

import garteto.StatusOrIntSerializer;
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
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlinx.serialization.internal.ArrayListSerializer;

@Keep
@Serializable
public final class WebContentV2HeaderResponseModel extends ResponseStatusKtor {

    public static final Companion Companion = new Companion();

    /**
     * Indexed like the descriptor; only slot 3 holds a Lazy, so reading any other slot yields
     * null. PUBLICATION mode lets concurrent first callers each run the initializer, but only one
     * result is published and reused afterwards.
     */
    private static final Lazy[] $childSerializers = {null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, WebContentV2HeaderResponseModel::_childSerializers$_anonymous_)};

    /**
     * Null when the key is missing, when the input holds an explicit null, or when the model is
     * built with the no-arg constructor; it is never replaced by an empty list.
     */
    private ArrayList<WebContentV2HeaderResponseDataModel> data;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Four elements in a fixed order: status, error and message at 0 to 2, data at 3.
            // deserialize and write$Self$network_prod both rely on data being index 3.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.home.models.WebContentV2HeaderResponseModel", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            pluginGeneratedSerialDescriptor.addElement("error", true);
            pluginGeneratedSerialDescriptor.addElement("message", true);
            // Every element is marked optional, so a response may omit any of these keys without
            // error.
            pluginGeneratedSerialDescriptor.addElement("data", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = WebContentV2HeaderResponseModel.$childSerializers;
            // getValue on slot 3 builds the list serializer on first use; position in the returned
            // array must equal element index.
            KSerializer statusSerializer = BuiltinSerializersKt.u(StatusOrIntSerializer.INSTANCE);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{statusSerializer, BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u((KSerializer) childSerializers[3].getValue())};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // Fetched once so each data read goes through the same cached list serializer.
            Lazy[] childSerializers = WebContentV2HeaderResponseModel.$childSerializers;
            Object status = null;
            Object error = null;
            Object message = null;
            Object data = null;
            int mask = 0;
            boolean decoding = true;
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                // -1 marks the end of the structure and clears the flag that keeps the loop
                // running; any other value selects one element.
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex == 0) {
                        // The holder's current value is passed as the previous value, so a
                        // repeated key is decoded again and the later read is kept.
                        status = beginStructure.decodeNullableSerializableElement(descriptor2, 0, StatusOrIntSerializer.INSTANCE, status);
                        mask |= 1;
                    } else if (decodeElementIndex == 1) {
                        error = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, error);
                        mask |= 2;
                    } else if (decodeElementIndex == 2) {
                        message = beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, message);
                        mask |= 4;
                    } else {
                        if (decodeElementIndex != 3) {
                            // Any index other than 0 to 3 aborts decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        data = beginStructure.decodeNullableSerializableElement(descriptor2, 3, (KSerializer) childSerializers[3].getValue(), data);
                        mask |= 8;
                    }
                } else {
                    decoding = false;
                }
            }
            beginStructure.endStructure(descriptor2);
            // Example: input with only status and data gives mask 1 | 8 = 9. The constructor keeps
            // data, and status goes to the parent, while error and message are passed there as
            // null.
            return new WebContentV2HeaderResponseModel(mask, (StatusOrInt) status, (String) error, (String) message, (ArrayList) data, null);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            WebContentV2HeaderResponseModel webContentV2HeaderResponseModel = (WebContentV2HeaderResponseModel) value;
            // A null value passes the cast and is rejected here; a value of another type fails at
            // the cast with ClassCastException.
            Intrinsics.checkNotNullParameter(webContentV2HeaderResponseModel, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            WebContentV2HeaderResponseModel.write$Self$network_prod(webContentV2HeaderResponseModel, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }
    }

    public WebContentV2HeaderResponseModel() {
        // Passes mask 1 to the DefaultConstructorMarker overload, which turns the data argument
        // into null and calls the list constructor, so the result is super() with data null.
        this(null, 1, null);
    }

    // Used by the serializer: each bit of mask tells whether the matching field was present.
    public WebContentV2HeaderResponseModel(int mask, StatusOrInt statusOrInt, String error, String message, ArrayList data, SerializationConstructorMarker marker) {
        // status, error and message go to the parent on every call. Bits 1, 2 and 4 are not
        // consulted here, so the parent's handling of null decides what these three hold when
        // their keys are missing.
        super(statusOrInt, error, message);
        // Only data is guarded by the mask: bit 8 clear means the key was absent, and data becomes
        // null whatever was passed.
        if ((mask & 8) == 0) {
            this.data = null;
        } else {
            this.data = data;
        }
    }

    public WebContentV2HeaderResponseModel(ArrayList<WebContentV2HeaderResponseDataModel> data) {
        // The parent gets its no-argument constructor, so status, error and message take whatever
        // values ResponseStatusKtor gives them there.
        super();
        this.data = data;
    }

    public WebContentV2HeaderResponseModel(ArrayList data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of mask selects the default: when it is set the passed list is ignored and data
        // becomes null; otherwise the list is kept.
        this((mask & 1) != 0 ? null : data);
    }

    public static void getData$annotations() {}

    /**
     * Writes the parent's elements first, then data at index 3, but only when data is non-null or
     * the encoder asks for defaults.
     */
    public static final void write$Self$network_prod(WebContentV2HeaderResponseModel self, CompositeEncoder output, SerialDescriptor serialDesc) {
        ResponseStatusKtor.writeResponseStatus(self, output, serialDesc);
        Lazy[] childSerializers = $childSerializers;
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.data != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, (KSerializer) childSerializers[3].getValue(), self.data);
        }
    }

    public final ArrayList<WebContentV2HeaderResponseDataModel> getData() {
        return this.data;
    }

    /**
     * Accepts null, which drops data from the next serialize call unless defaults are written.
     */
    public final void setData(ArrayList<WebContentV2HeaderResponseDataModel> data) {
        this.data = data;
    }

    /**
     * Each call builds a new ArrayListSerializer around the item serializer; the Lazy in slot 3
     * calls this once and caches the result.
     */
    private static final KSerializer _childSerializers$_anonymous_() {
        return new ArrayListSerializer(WebContentV2HeaderResponseDataModel.Companion.serializer());
    }

    // Called by the lazy initializer of the "data" list serializer.
    public static KSerializer dataListSerializer() {
        // Returns a fresh serializer on every call, not the instance cached in $childSerializers.
        return _childSerializers$_anonymous_();
    }
}
