/*
 * Holds one content block made of a key, a text body, a type and a nesting depth, and converts it
 * to and from a serialized form through kotlinx.serialization. Encoding goes through
 * $serializer.serialize, which opens a structure and calls write$Self$network_prod. Decoding goes
 * through $serializer.deserialize, which collects the fields and a presence bitmask and passes
 * them to the marker constructor. Element indices 0 to 3 (key, text, type, depth) are fixed by the
 * descriptor and must agree in the descriptor, the writer, the reader and childSerializers.
 */
package com.ixrilix.modules.webview;

import androidx.annotation.Keep;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import garteto.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import garteto.ConverterAnnotation;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

@ConverterAnnotation
@Keep
public final class Blocks {
    /**
     * Entry point used to get the shared serializer for this type.
     */
    public static final Companion Companion = new Companion();
    private String key;
    /**
     * Serialized under the element name "text" at index 1, not under "content".
     */
    private String content;
    private String type;
    /**
     * Starts at 0 for the no-arg constructor and is also reset to 0 when decoded input has no
     * depth, but a setter or an explicit null in the input can leave it null.
     */
    private Integer depth = 0;

    public final String getContent() {
        return this.content;
    }

    public final Integer getDepth() {
        return this.depth;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getType() {
        return this.type;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final void setDepth(Integer num) {
        this.depth = num;
    }

    public final void setKey(String str) {
        this.key = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public static void getContent$annotations() {
    }

    public static void getDepth$annotations() {
    }

    public static void getKey$annotations() {
    }

    public static void getType$annotations() {
    }

    public Blocks() {
    }

    // Optional string properties are written only when set or when defaults are encoded.
    public static final void write$Self$network_prod(Blocks blocks, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        Blocks blocks2 = blocks;
        // Index 0 is key. A null key is skipped unless the encoder is set to write defaults.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || blocks2.key != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, blocks2.key);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || blocks2.content != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, blocks2.content);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || blocks2.type != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, blocks2.type);
        }
        // Depth has no null check, so every encoded block carries a depth element, even when it is
        // 0 or null.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, blocks2.depth);
    }

    // Each bit of i tells whether the matching property was present in the decoded input.
    public Blocks(int i, String str, String str2, String str3, Integer num, SerializationConstructorMarker baseHolder) {
        // For example, input holding only "text" and "depth" gives i = 2 | 8 = 10, so key and type
        // become null while content and depth take the decoded values.
        if ((i & 1) == 0) {
            this.key = null;
        } else {
            this.key = str;
        }
        if ((i & 2) == 0) {
            this.content = null;
        } else {
            this.content = str2;
        }
        if ((i & 4) == 0) {
            this.type = null;
        } else {
            this.type = str3;
        }
        if ((i & 8) == 0) {
            // An absent depth falls back to 0, the same default as the field initializer, so
            // decoding and the no-arg constructor agree.
            this.depth = 0;
        } else {
            this.depth = num;
        }
    }

    /**
     * Stateless singleton that reads and writes Blocks against the descriptor built once in its
     * static block.
     */
    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Each element is added with the optional flag set, so input that leaves out any of
            // them still decodes. The order of addElement calls fixes the indices 0 to 3.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.webview.Blocks", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("key", true);
            pluginGeneratedSerialDescriptor.addElement("text", true);
            pluginGeneratedSerialDescriptor.addElement("type", true);
            pluginGeneratedSerialDescriptor.addElement("depth", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            Blocks blocks = (Blocks) obj;
            // The cast runs first, so a value of the wrong type fails with ClassCastException and
            // a null fails this check.
            Intrinsics.checkNotNullParameter(blocks, "value");
            SerialDescriptor descriptor2 = descriptor;
            // write$Self$network_prod must run between beginStructure and endStructure so the
            // format can frame the object.
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            Blocks.write$Self$network_prod(blocks, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The order must match the descriptor indices, and every element is nullable, so null
            // values are allowed for all four.
            return new KSerializer[]{BuiltinSerializersKt.nullable(stringSerializer), BuiltinSerializersKt.nullable(stringSerializer), BuiltinSerializersKt.nullable(stringSerializer), BuiltinSerializersKt.nullable(IntSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            String str = null;
            String str2 = null;
            String str3 = null;
            Object obj = null;
            int i = 0;
            boolean z = true;
            while (z) {
                // A return of -1 means the input has no more elements for this structure and ends
                // the loop.
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    // The earlier value is passed back in, so if a key appears twice the later
                    // decoded value is the one kept.
                    str = beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str2 = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, str2);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    str3 = beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, str3);
                    i |= 4;
                } else if (decodeElementIndex == 3) {
                    obj = beginStructure.decodeNullableSerializableElement(descriptor2, 3, IntSerializer.INSTANCE, obj);
                    i |= 8;
                } else {
                    // Any index outside 0 to 3 aborts decoding with UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(descriptor2);
            // Only the bitmask tells the constructor which properties were seen. The trailing null
            // fills the marker parameter that selects this constructor.
            return new Blocks(i, str, str2, str3, (Integer) obj, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Gives callers the $serializer singleton without touching the nested class directly.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
