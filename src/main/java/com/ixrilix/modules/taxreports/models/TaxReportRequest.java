/*
 * Holds a date range as two strings plus a list of MemberDetail records, all mutable and nullable,
 * and converts them with kotlinx.serialization. The list uses an ArrayListSerializer over
 * MemberDetail's serializer, held in a static $childSerializers array of Lazy values indexed by
 * element. Slots 0 and 1 are null because the strings use StringSerializer directly. Encoding,
 * childSerializers and decoding all read slot 2, so one cached list serializer serves both
 * directions. As in MemberDetail, absent keys decode to null, and null fields are omitted when
 * encoding unless the format encodes defaults.
 */
package com.ixrilix.modules.taxreports.models;

import androidx.annotation.Keep;

import java.util.List;

import garteto.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlin.LazyKt;
import kotlinx.serialization.internal.ArrayListSerializer;

@Serializable
@Keep
public final class TaxReportRequest {

    private String fromDate;

    private String toDate;

    private List<MemberDetail> memberDetails;

    public static final Companion Companion = new Companion();
    // Only memberDetails needs its own serializer, created lazily.
    private static final Lazy[] $childSerializers = {null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, TaxReportRequest::_childSerializers$_anonymous_)};

    /**
     * Initializer for slot 2; in PUBLICATION mode it may run more than once under concurrent
     * access, but only the first result is kept.
     */
    private static final KSerializer _childSerializers$_anonymous_() {
        return new ArrayListSerializer(MemberDetail.$serializer.INSTANCE);
    }

    /**
     * Builds a new ArrayListSerializer on every call instead of returning the cached slot-2 value.
     */
    public static KSerializer createMemberDetailsSerializer() {
        return _childSerializers$_anonymous_();
    }

    public static void getFromDate$annotations() {
    }

    public static void getMemberDetails$annotations() {
    }

    public static void getToDate$annotations() {
    }

    /**
     * Mask 7 (binary 111) sets every bit, so all three fields become null.
     */
    public TaxReportRequest() {
        this(null, null, null, 7, null);
    }

    public final String getFromDate() {
        return this.fromDate;
    }

    /**
     * Returns the stored reference itself, so the caller and any list passed to setMemberDetails
     * share one instance.
     */
    public final List<MemberDetail> getMemberDetails() {
        return this.memberDetails;
    }

    public final String getToDate() {
        return this.toDate;
    }

    public final void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public final void setMemberDetails(List<MemberDetail> memberDetails) {
        this.memberDetails = memberDetails;
    }

    public final void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * Called by deserialize; for example, input with fromDate and memberDetails but no toDate
     * gives seen1 = 1 | 4 = 5, so toDate is set to null whatever was passed.
     */
    public TaxReportRequest(int seen1, String fromDate, String toDate, List memberDetails, SerializationConstructorMarker serializationConstructorMarker) {
        // Each bit of seen1 marks a field read from the input; missing fields stay null.
        if ((seen1 & 1) == 0) {
            this.fromDate = null;
        } else {
            this.fromDate = fromDate;
        }

        if ((seen1 & 2) == 0) {
            this.toDate = null;
        } else {
            this.toDate = toDate;
        }

        if ((seen1 & 4) == 0) {
            this.memberDetails = null;
            return;
        }
        this.memberDetails = memberDetails;
    }

    public TaxReportRequest(String fromDate, String toDate, List<MemberDetail> memberDetails) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.memberDetails = memberDetails;
    }

    /**
     * Slot 2 is read through getValue only inside the third branch, so the list serializer is
     * first built when that element is encoded.
     */
    public static final void write$Self$network_prod(TaxReportRequest self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] childSerializers = $childSerializers;
        // Null fields are written only when the format asks for defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.fromDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.fromDate);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.toDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.toDate);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.memberDetails != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, (KSerializer) childSerializers[2].getValue(), self.memberDetails);
        }
    }

    /**
     * Bits 1, 2 and 4 of defaultsMask null fromDate, toDate and memberDetails in turn; for
     * example, mask 4 keeps both dates and nulls the list.
     */
    public TaxReportRequest(String fromDate, String toDate, List memberDetails, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : fromDate, (defaultsMask & 2) != 0 ? null : toDate,
                (defaultsMask & 4) != 0 ? null : memberDetails);
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        @Override
        public final void serialize(Encoder encoder, Object value) {
            // The cast is unchecked, so passing any other type throws ClassCastException.
            TaxReportRequest request = (TaxReportRequest) value;
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            TaxReportRequest.write$Self$network_prod(request, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = TaxReportRequest.$childSerializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries follow element indices 0 to 2, and calling this forces the lazy list
            // serializer in slot 2.
            return new KSerializer[]{BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u((KSerializer) childSerializers[2].getValue())};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Read once here so every memberDetails element decoded in the loop uses the same Lazy
            // slot.
            Lazy[] childSerializers = TaxReportRequest.$childSerializers;
            boolean reading = true;
            int seen = 0;
            String fromDate = null;
            String toDate = null;
            List memberDetails = null;

            while (reading) {
                // -1 ends the loop; keys may come in any order, and a repeated key overwrites the
                // earlier value.
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    fromDate = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, fromDate);
                    seen |= 1;
                } else if (index == 1) {
                    toDate = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, toDate);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }

                    // The list is decoded with the serializer from slot 2. An index above 2 at
                    // this level throws UnknownFieldException.
                    memberDetails = input.decodeNullableSerializableElement(descriptor, 2, (KSerializer) childSerializers[2].getValue(), memberDetails);
                    seen |= 4;
                }
            }

            // No required-field check follows, so an empty structure yields a request with all
            // three fields null.
            input.endStructure(descriptor);
            return new TaxReportRequest(seen, fromDate, toDate, memberDetails, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // The count 3 must match the addElement calls, whose order sets the indices 0 to 2
            // used by every encode and decode call above.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.taxreports.models.TaxReportRequest", INSTANCE, 3);
            // Every element is marked optional, so any key may be missing from input.
            generatedDescriptor.addElement("fromDate", true);
            generatedDescriptor.addElement("toDate", true);
            generatedDescriptor.addElement("memberDetails", true);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
