/*
 * Holds one immutable savings-list row (a title, a value and a highlight flag) and converts it to
 * and from a structured format with kotlinx.serialization. Encoding goes from
 * $serializer.serialize through write$Self$network_prod, which writes all three elements by index
 * even when they are null. Decoding reads the elements in any order and records each one in a
 * bitmask. It then passes that mask to the marker constructor, which rejects the item unless all
 * three keys were present. Companion.serializer returns the shared $serializer INSTANCE, whose
 * descriptor is built once in its static block.
 */
package com.ixrilix.modules.savings.models;

import androidx.annotation.Keep;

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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
@Keep
public final class SavingListItem {

    private final String title;

    private final String value;

    /**
     * A boxed Boolean, so null stays distinct from false; callers that unbox getHighlight must
     * handle null.
     */
    private final Boolean highlight;

    public static final Companion Companion = new Companion();

    /**
     * Stores the arguments exactly as given with no checks, so any of them may be null.
     */
    public SavingListItem(String title, String value, Boolean highlight) {
        this.title = title;
        this.value = value;
        this.highlight = highlight;
    }

    public final Boolean getHighlight() {
        return this.highlight;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Called by deserialize with null for the marker, which only gives this constructor a
     * signature distinct from the public one.
     */
    public SavingListItem(int seen1, String title, String value, Boolean highlight, SerializationConstructorMarker serializationConstructorMarker) {
        // Each bit of seen1 marks a field read from the input; all three are required.
        if (7 != (seen1 & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, $serializer.INSTANCE.getDescriptor());
            // If throwMissingFieldException ever returns, this throw still stops construction with a
            // NullPointerException, so a partly filled item is never created.
            throw null;
        }
        this.title = title;
        this.value = value;
        this.highlight = highlight;
    }

    /**
     * Writes indices 0, 1 and 2 with no default check, so null values are written too; these
     * indices must match the order of the addElement calls in the descriptor.
     */
    public static final void write$Self$network_prod(SavingListItem self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.title);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.value);
        output.encodeNullableSerializableElement(serialDesc, 2, BooleanSerializer.INSTANCE, self.highlight);
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        @Override
        public final void serialize(Encoder encoder, Object value) {
            // The cast is unchecked, so passing any other type throws ClassCastException.
            SavingListItem item = (SavingListItem) value;
            SerialDescriptor descriptor = $serializer.descriptor;
            // Every element write must sit between beginStructure and endStructure so the format
            // can open and close the object around them.
            CompositeEncoder output = encoder.beginStructure(descriptor);
            SavingListItem.write$Self$network_prod(item, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries follow element indices 0 to 2, and each one is the element's serializer
            // passed through BuiltinSerializersKt.u.
            return new KSerializer[]{BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(BooleanSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Each local starts null and the mask starts at 0; when its key is decoded, the local
            // is passed back as the previous value.
            boolean reading = true;
            int seen = 0;
            String title = null;
            String value = null;
            Boolean highlight = null;

            while (reading) {
                // The loop ends only when r returns -1, and any index outside 0 to 2 throws UnknownFieldException.
                // If a key appears twice, the later value overwrites the earlier one, and setting
                // its bit again changes nothing.
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    title = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, title);
                    seen |= 1;
                } else if (index == 1) {
                    value = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }

                    highlight = input.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, highlight);
                    seen |= 4;
                }
            }

            // The structure is closed before the presence check, so a missing key is reported only
            // after all input is consumed; for example, title and highlight alone give seen = 1 |
            // 4 = 5, and 5 & 7 is not 7, so the constructor throws.
            input.endStructure(descriptor);
            return new SavingListItem(seen, title, value, highlight, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // The count 3 must equal the number of addElement calls, and false marks each element
            // as required, which is what the check against 7 enforces.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.savings.models.SavingListItem", INSTANCE, 3);
            generatedDescriptor.addElement("title", false);
            generatedDescriptor.addElement("value", false);
            generatedDescriptor.addElement("highlight", false);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
