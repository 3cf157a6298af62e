/*
 * Wraps a nullable list of Blocks under the single element "blocks" and serializes it with
 * kotlinx.serialization. The list serializer is an ArrayListSerializer over the Blocks serializer.
 * It sits in the one-slot $childSerializers array as a Lazy, so it is built on first getValue()
 * and then reused by the writer, the reader and childSerializers. Encoding goes
 * $serializer.serialize to write$Self$network_prod. Decoding collects the list and a presence flag
 * and passes them to the marker constructor.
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
public final class DraftJSContent {
    public static final Companion Companion = new Companion();
    /**
     * Slot 0 holds the lazily built serializer for the blocks list. Index 0 matches the "blocks"
     * element index.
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
        // The method reference is only called when slot 0 is first read, so the list serializer is
        // not built at class load.
        $childSerializers = new Lazy[]{LazyKt.lazy(lazyMode, DraftJSContent::_childSerializers$_anonymous_)};
    }

    private static final KSerializer _childSerializers$_anonymous_() {
        return new ArrayListSerializer(Blocks.$serializer.INSTANCE);
    }

    // Public accessor for the list serializer factory.
    public static KSerializer blocksSerializer() {
        // Builds a new ArrayListSerializer on each call instead of returning the instance held in
        // $childSerializers.
        return _childSerializers$_anonymous_();
    }

    public final List<Blocks> getBlocks() {
        return this.blocks;
    }

    public final void setBlocks(List<Blocks> list) {
        this.blocks = list;
    }

    public DraftJSContent() {
    }

    public static final void write$Self$network_prod(DraftJSContent draftJSContent, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        DraftJSContent draftJSContent2 = draftJSContent;
        Lazy[] stateHolderArr = $childSerializers;
        // A null list is left out of the output unless the encoder is set to write defaults. An
        // empty non-null list is still written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || draftJSContent2.blocks != null) {
            // The element serializer is taken from the lazy slot, which builds it on first use.
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, (KSerializer) stateHolderArr[0].getValue(), draftJSContent2.blocks);
        }
    }

    /**
     * Bit 0 of i marks that "blocks" was present in the input. When it is clear, the list stays
     * null whatever list was passed.
     */
    public DraftJSContent(int i, List list, SerializationConstructorMarker baseHolder) {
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
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.webview.DraftJSContent", INSTANCE, 1);
            // Marked optional, so input without a "blocks" key decodes to an object whose list is
            // null.
            pluginGeneratedSerialDescriptor.addElement("blocks", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            DraftJSContent draftJSContent = (DraftJSContent) obj;
            // The cast runs before this check, so a wrong type fails with ClassCastException and a
            // null fails here.
            Intrinsics.checkNotNullParameter(draftJSContent, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            DraftJSContent.write$Self$network_prod(draftJSContent, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Reports the list serializer as nullable, matching the nullable encode and decode
            // calls.
            return new KSerializer[]{BuiltinSerializersKt.nullable((KSerializer) DraftJSContent.$childSerializers[0].getValue())};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            Lazy[] stateHolderArr = DraftJSContent.$childSerializers;
            List list = null;
            boolean z = true;
            int i2 = 0;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    // The earlier list is passed back in, so a repeated "blocks" key leaves the
                    // later decoded list.
                    list = beginStructure.decodeNullableSerializableElement(descriptor2, 0, (KSerializer) stateHolderArr[0].getValue(), list);
                    // Set to 1 once the element is seen, even if its value was null. The
                    // constructor then keeps that null.
                    i2 = 1;
                } else {
                    // Any index other than 0 aborts decoding.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(descriptor2);
            return new DraftJSContent(i2, list, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
