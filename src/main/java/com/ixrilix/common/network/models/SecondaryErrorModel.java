/*
 * Serializable error body with three optional fields: a status of any type, a type string and a
 * list of message strings. status uses a ContextualSerializer for Object, so its real serializer
 * is looked up in the format's serializers module when encoding or decoding; messages uses an
 * ArrayListSerializer of strings. Both serializers sit in the static $childSerializers array as
 * lazy values, built on first use and shared by childSerializers, deserialize and write$Self.
 * Decoding records each present element as a bit of seen, and the marker constructor keeps only
 * those elements.
 */
package com.ixrilix.common.network.models;

import androidx.annotation.Keep;

import java.util.List;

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
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.ContextualSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;

@Serializable
@Keep
public class SecondaryErrorModel {
    public static final Companion Companion = new Companion();
    /**
     * Index-aligned with the descriptor: slot 0 is status, slot 1 is null because type uses
     * StringSerializer.INSTANCE directly, and slot 2 is messages; the array is filled in the
     * static block at the end of the class.
     */
    private static final Lazy[] $childSerializers;

    /**
     * Element 0; its ContextualSerializer has no fallback, so encoding or decoding needs a
     * contextual serializer for Object registered in the format's module, or it throws.
     */
    private Object status;

    private String type;

    /**
     * Element 2; a decoded value is a list built by ArrayListSerializer.
     */
    private List<String> messages;

    public static void getStatus$annotations() {
    }

    public static void getType$annotations() {
    }

    public static void getMessages$annotations() {
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.models.SecondaryErrorModel", INSTANCE, 3);
            // All three elements are optional, so any subset may be missing from the input.
            pluginGeneratedSerialDescriptor.addElement("status", true);
            pluginGeneratedSerialDescriptor.addElement("type", true);
            pluginGeneratedSerialDescriptor.addElement("messages", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            SecondaryErrorModel secondaryErrorModel = (SecondaryErrorModel) value;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            SecondaryErrorModel.write$Self(secondaryErrorModel, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] childSerializers() {
            Lazy[] childSerializers = SecondaryErrorModel.$childSerializers;
            // Reading getValue creates a serializer on first use; slot 1 is skipped because it is
            // null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) childSerializers[0].getValue()), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer) childSerializers[2].getValue())};
        }

        @Override
        public Object deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // The Lazy wrappers cache each serializer, so repeated calls reuse it.
            Lazy[] childSerializers = SecondaryErrorModel.$childSerializers;
            boolean decoding = true;
            Object status = null;
            String type = null;
            List messages = null;
            int seen = 0;
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    status = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, (KSerializer) childSerializers[0].getValue(), status);
                    // Bits 1, 2 and 4 mark elements 0 to 2. Example: input with only type and
                    // messages gives seen = 2 | 4 = 6, so status stays null.
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    type = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, type);
                    seen |= 2;
                } else if (decodeElementIndex == 2) {
                    messages = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, (KSerializer) childSerializers[2].getValue(), messages);
                    seen |= 4;
                } else {
                    // Any index past 2 is not in the descriptor.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new SecondaryErrorModel(seen, status, type, messages, (SerializationConstructorMarker) null);
        }
    }

    public SecondaryErrorModel() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments become null.
        this((Object) null, (String) null, (List) null, 7, (DefaultConstructorMarker) null);
    }

    private static final KSerializer _childSerializers$_anonymous_() {
        // Contextual lookup for Object, with no fallback serializer and no type arguments.
        return new ContextualSerializer(Reflection.getOrCreateKotlinClass(Object.class), null, new KSerializer[0]);
    }

    private static final KSerializer _childSerializers$_anonymous_$0() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }

    /**
     * Named entry points that the static block passes to LazyKt.lazy as method references.
     */
    public static KSerializer createStatusSerializer() {
        return _childSerializers$_anonymous_();
    }

    public static KSerializer createMessagesSerializer() {
        return _childSerializers$_anonymous_$0();
    }

    // Each bit of seen marks a field that was present in the decoded input.
    public SecondaryErrorModel(int seen, Object status, String type, List messages, SerializationConstructorMarker serializationConstructorMarker) {
        // A clear bit leaves its field null even if a value was passed.
        if ((seen & 1) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
        if ((seen & 2) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((seen & 4) == 0) {
            this.messages = null;
        } else {
            this.messages = messages;
        }
    }

    public static final void write$Self(SecondaryErrorModel secondaryErrorModel, CompositeEncoder compositeEncoder, SerialDescriptor serialDesc) {
        Lazy[] childSerializers = $childSerializers;
        // Each element is written only when it is non-null or when the encoder asks for defaults.
        // Example: with status null, type "auth" and messages null, an encoder that does not ask
        // for defaults writes just type.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 0) || secondaryErrorModel.status != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 0, (KSerializer) childSerializers[0].getValue(), secondaryErrorModel.status);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 1) || secondaryErrorModel.type != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, secondaryErrorModel.type);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 2) || secondaryErrorModel.messages != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 2, (KSerializer) childSerializers[2].getValue(), secondaryErrorModel.messages);
        }
    }

    /**
     * Returns the stored list itself, so changes made through it show in the model.
     */
    public final List<String> getMessages() {
        return this.messages;
    }

    public final Object getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    public final void setMessages(List<String> list) {
        this.messages = list;
    }

    public final void setStatus(Object status) {
        this.status = status;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Keeps the given list reference as is.
     */
    public SecondaryErrorModel(Object status, String type, List<String> messages) {
        this.status = status;
        this.type = type;
        this.messages = messages;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public SecondaryErrorModel(Object status, String type, List messages, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 5 (bits 1 and 4) nulls status and messages and keeps type.
        this((mask & 1) != 0 ? null : status, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? null : messages);
    }

    static {
        // PUBLICATION lets racing threads each run an initializer, but all of them get the first
        // value published.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        // The method references defer building each serializer until its Lazy is first read.
        $childSerializers = new Lazy[]{LazyKt.lazy(lazyThreadSafetyMode, SecondaryErrorModel::createStatusSerializer), null, LazyKt.lazy(lazyThreadSafetyMode, SecondaryErrorModel::createMessagesSerializer)};
    }
}
