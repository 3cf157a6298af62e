package com.ixrilix.modules.webview;

import androidx.annotation.Keep;

import java.util.List;

import garteto.ArrayListSerializer;
import garteto.BaseHolder;
import garteto.BuiltinSerializersKt;
import garteto.CompositeDecoder;
import garteto.CompositeEncoder;
import garteto.ConverterAnnotation;
import garteto.Decoder;
import garteto.Encoder;
import garteto.GeneratedSerializer;
import garteto.InternalApi;
import garteto.Intrinsics;
import garteto.KSerializer;
import garteto.LazyKt;
import garteto.LazyMode;
import garteto.PluginGeneratedSerialDescriptor;
import garteto.SerialDescriptor;
import garteto.StateHolder;
import garteto.UnknownFieldException;

@ConverterAnnotation
@Keep
public final class DraftJSContent {
    public static final Companion Companion = new Companion();
    /**
     * Holds the list serializer lazily, so it is built on first use rather than when the class
     * loads.
     */
    private static final StateHolder[] $childSerializers;
    private List<Blocks> blocks;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // PUBLICATION mode lets concurrent first callers each build a serializer, and only one
        // result is kept. This is acceptable because building has no side effects.
        LazyMode lazyMode = LazyMode.PUBLICATION;
        $childSerializers = new StateHolder[]{LazyKt.lazy(lazyMode, DraftJSContent::_childSerializers$_anonymous_)};
    }

    private static final KSerializer _childSerializers$_anonymous_() {
        return new ArrayListSerializer(Blocks.$serializer.INSTANCE, 0);
    }

    // Public accessor for the list serializer factory.
    public static KSerializer blocksSerializer() {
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
        StateHolder[] stateHolderArr = $childSerializers;
        // A null list is skipped unless defaults are encoded. An empty list is not null and is
        // always written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor) || draftJSContent2.blocks != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, (KSerializer) stateHolderArr[0].getValue(), draftJSContent2.blocks);
        }
    }

    public DraftJSContent(int i, List list, BaseHolder baseHolder) {
        if ((i & 1) == 0) {
            // An absent "blocks" key leaves the list null, not empty, so callers must handle null.
            this.blocks = null;
        } else {
            this.blocks = list;
        }
    }

    @InternalApi
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.webview.DraftJSContent", INSTANCE, 1);
            // Optional, so input without "blocks" decodes without error.
            pluginGeneratedSerialDescriptor.addElement("blocks", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            DraftJSContent draftJSContent = (DraftJSContent) obj;
            Intrinsics.checkNotNullParameter("value", draftJSContent);
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            DraftJSContent.write$Self$network_prod(draftJSContent, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The element serializer is wrapped as nullable to match the nullable list field.
            return new KSerializer[]{BuiltinSerializersKt.nullable((KSerializer) DraftJSContent.$childSerializers[0].getValue())};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            StateHolder[] stateHolderArr = DraftJSContent.$childSerializers;
            List list = null;
            boolean z = true;
            int i2 = 0;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    list = (List) beginStructure.decodeNullableSerializableElement(descriptor2, 0, (KSerializer) stateHolderArr[0].getValue(), list);
                    // With only one property, the mask is simply set to 1 instead of OR-ing bits.
                    i2 = 1;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(descriptor2);
            // Passing i2 = 0 yields a null list when the key never appeared.
            return new DraftJSContent(i2, list, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
