package com.ixrilix.modules.savings.models;

import androidx.annotation.Keep;

import garteto.a55;
import garteto.bs1;
import garteto.cj3;
import garteto.d26;
import garteto.de6;
import garteto.fm1;
import garteto.h26;
import garteto.i26;
import garteto.kt7;
import garteto.nh3;
import garteto.pc2;
import garteto.ri0;
import garteto.t41;
import garteto.tm1;
import garteto.v41;
import garteto.wv2;

/**
 * Property names are registered as strings in the descriptor below, so renaming a field here does
 * not change its serialized name.
 */
@h26
@Keep
public final class SavingListItem {

    private final String title;

    private final String value;

    private final Boolean highlight;

    public static final Companion Companion = new Companion();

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
     * Called by the deserializer with the bitmask of fields it read; the marker argument is never
     * read. Example: seen1 = 3 means title and value were read but not highlight, and since 3 & 7
     * = 3, not 7, construction fails.
     */
    public SavingListItem(int seen1, String title, String value, Boolean highlight, i26 serializationConstructorMarker) {
        // Each bit of seen1 marks a field read from the input; all three are required.
        if (7 != (seen1 & 7)) {
            fm1.b0(seen1, 7, $serializer.INSTANCE.d());
            // If fm1.b0 ever returns, this throw still stops construction with a
            // NullPointerException, so a partly filled item is never created.
            throw null;
        }
        this.title = title;
        this.value = value;
        this.highlight = highlight;
    }

    /**
     * All three fields are written every time, nulls included, at indices 0, 1 and 2. These
     * indices must match the ones c reads.
     */
    public static final void write$Self$network_prod(SavingListItem self, v41 output, d26 serialDesc) {
        de6 stringSerializer = de6.a;
        output.y(serialDesc, 0, stringSerializer, self.title);
        output.y(serialDesc, 1, stringSerializer, self.value);
        output.y(serialDesc, 2, ri0.a, self.highlight);
    }

    @bs1
    public static final class $serializer implements wv2 {

        public static final $serializer INSTANCE = new $serializer();
        private static final d26 descriptor;

        @Override
        public final void a(pc2 encoder, Object value) {
            SavingListItem item = (SavingListItem) value;
            d26 descriptor = $serializer.descriptor;
            v41 output = encoder.b(descriptor);
            SavingListItem.write$Self$network_prod(item, output, descriptor);
            output.c(descriptor);
        }

        @Override
        public final cj3[] b() {
            de6 stringSerializer = de6.a;
            // Entries follow field indices 0 to 2; reordering them breaks the pairing with the
            // descriptor.
            return new cj3[]{kt7.u(stringSerializer), kt7.u(stringSerializer), kt7.u(ri0.a)};
        }

        @Override
        public final Object c(tm1 decoder) {
            d26 descriptor = $serializer.descriptor;
            t41 input = decoder.b(descriptor);
            boolean reading = true;
            int seen = 0;
            String title = null;
            String value = null;
            Boolean highlight = null;

            while (reading) {
                // The loop ends only when r returns -1, and any index outside 0 to 2 throws nh3.
                // If a key appears twice, the later value overwrites the earlier one, and setting
                // its bit again changes nothing.
                int index = input.r(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    title = (String) input.k(descriptor, 0, de6.a, title);
                    seen |= 1;
                } else if (index == 1) {
                    value = (String) input.k(descriptor, 1, de6.a, value);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new nh3(index);
                    }

                    highlight = (Boolean) input.k(descriptor, 2, ri0.a, highlight);
                    seen |= 4;
                }
            }

            // The structure is closed before the object is built, so a missing field is reported
            // only after all input is consumed.
            input.c(descriptor);
            return new SavingListItem(seen, title, value, highlight, null);
        }

        @Override
        public final d26 d() {
            return descriptor;
        }

        static {
            // Three elements, each flagged false (required). That is why the constructor needs all
            // bits 1|2|4 = 7.
            a55 generatedDescriptor = new a55("com.ixrilix.modules.savings.models.SavingListItem", INSTANCE, 3);
            generatedDescriptor.l("title", false);
            generatedDescriptor.l("value", false);
            generatedDescriptor.l("highlight", false);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        public final cj3 serializer() {
            return $serializer.INSTANCE;
        }
    }
}
