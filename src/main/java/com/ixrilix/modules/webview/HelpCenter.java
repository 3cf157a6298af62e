/*
 * Holds a nullable list of Blocks under the element name "blocks" and converts it to and from a
 * serialized form with kotlinx.serialization. The nested $serializer handles encoding through
 * write$Self$network_prod and decoding through a loop over element indices. The one-slot
 * $childSerializers array holds a Lazy ArrayListSerializer over the Blocks serializer, built on
 * first read and shared by every path that needs the list serializer. The marker constructor takes
 * a presence bitmask from the decoder to choose between the decoded list and null.
 */
package com.ixrilix.modules.webview;

import androidx.annotation.Keep;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import garteto.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import garteto.ConverterAnnotation;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import garteto.LazyKt;
import garteto.LazyMode;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.Lazy;
import kotlinx.serialization.UnknownFieldException;

@ConverterAnnotation
@Keep
public final class HelpCenter {
    public static final Companion Companion = new Companion();
    /**
     * Index 0 corresponds to the "blocks" element. The writer, the reader and childSerializers all
     * read this slot.
     */
    private static final Lazy[] $childSerializers;
    private List<Blocks> blocks;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        LazyMode lazyMode = LazyMode.PUBLICATION;
        // Deferred to the first getValue() call, so building HelpCenter's class does not create
        // the list serializer.
        $childSerializers = new Lazy[]{LazyKt.lazy(lazyMode, HelpCenter::_childSerializers$_anonymous_)};
    }

    private static final KSerializer _childSerializers$_anonymous_() {
        return new ArrayListSerializer(Blocks.$serializer.INSTANCE);
    }

    // Public accessor for the list serializer factory.
    public static KSerializer blocksSerializer() {
        // Returns a freshly built list serializer each time, separate from the cached one in
        // $childSerializers.
        return _childSerializers$_anonymous_();
    }

    public final List<Blocks> getBlocks() {
        return this.blocks;
    }

    public final void setBlocks(List<Blocks> list) {
        this.blocks = list;
    }

    public HelpCenter() {
    }

    public static final void write$Self$network_prod(HelpCenter helpCenter, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        HelpCenter helpCenter2 = helpCenter;
        Lazy[] stateHolderArr = $childSerializers;
        // The list is skipped only when it is null and defaults are not being encoded. An empty
        // list is written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || helpCenter2.blocks != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, (KSerializer) stateHolderArr[0].getValue(), helpCenter2.blocks);
        }
    }

    public HelpCenter(int i, List list, SerializationConstructorMarker baseHolder) {
        // When bit 0 is clear, "blocks" was absent from the input and the list is set to null.
        if ((i & 1) == 0) {
            this.blocks = null;
        } else {
            this.blocks = list;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.webview.HelpCenter", INSTANCE, 1);
            // The optional flag lets input without "blocks" decode without a missing-field error.
            pluginGeneratedSerialDescriptor.addElement("blocks", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            HelpCenter helpCenter = (HelpCenter) obj;
            // A null value fails here. A non-HelpCenter value has already failed the cast on the
            // line above.
            Intrinsics.checkNotNullParameter(helpCenter, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            HelpCenter.write$Self$network_prod(helpCenter, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Wrapped as nullable because the blocks element may be null in both directions.
            return new KSerializer[]{BuiltinSerializersKt.nullable((KSerializer) HelpCenter.$childSerializers[0].getValue())};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            Lazy[] stateHolderArr = HelpCenter.$childSerializers;
            List list = null;
            boolean z = true;
            int i2 = 0;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    // If "blocks" repeats in the input, each read replaces the list, so the last
                    // one wins.
                    list = beginStructure.decodeNullableSerializableElement(descriptor2, 0, (KSerializer) stateHolderArr[0].getValue(), list);
                    i2 = 1;
                } else {
                    // Indices other than 0 are rejected with UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(descriptor2);
            // i2 is 1 only when "blocks" was read. The null argument fills the marker parameter.
            return new HelpCenter(i2, list, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
