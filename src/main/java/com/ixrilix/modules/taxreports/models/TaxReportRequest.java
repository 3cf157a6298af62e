package com.ixrilix.modules.taxreports.models;

import androidx.annotation.Keep;

import java.util.List;

import garteto.SerializerFactory;
import garteto.a55;
import garteto.an1;
import garteto.bp3;
import garteto.bs1;
import garteto.cj3;
import garteto.d26;
import garteto.de6;
import garteto.h26;
import garteto.i26;
import garteto.kt7;
import garteto.nh3;
import garteto.pc2;
import garteto.t41;
import garteto.tm1;
import garteto.v41;
import garteto.vg;
import garteto.wv2;
import garteto.ww;
import garteto.ym3;

/**
 * Follows the same optional-field pattern as MemberDetail. memberDetails is a list whose elements
 * are encoded with MemberDetail's serializer.
 */
@h26
@Keep
public final class TaxReportRequest {

    private String fromDate;

    private String toDate;

    private List<MemberDetail> memberDetails;

    public static final Companion Companion = new Companion();
    // Only memberDetails needs its own serializer, created lazily.
    private static final ym3[] $childSerializers = {null, null, vg.W(bp3.PUBLICATION, new SerializerFactory(28))};

    /**
     * Only slot 2 of $childSerializers is ever read, in write$Self, b and c. Slot 2 must stay at
     * the same position as the memberDetails element index; slots 0 and 1 stay null.
     */
    private static final cj3 _childSerializers$_anonymous_() {
        return new ww(MemberDetail.$serializer.INSTANCE, 0);
    }

    public static cj3 createMemberDetailsSerializer() {
        return _childSerializers$_anonymous_();
    }

    public static void getFromDate$annotations() {
    }

    public static void getMemberDetails$annotations() {
    }

    public static void getToDate$annotations() {
    }

    /**
     * 7 = 1|2|4 sets both dates and the list to null.
     */
    public TaxReportRequest() {
        this(null, null, null, 7, null);
    }

    public final String getFromDate() {
        return this.fromDate;
    }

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
     * seen1 = 0 leaves all fields null. seen1 = 4 keeps only memberDetails and sets both dates to
     * null.
     */
    public TaxReportRequest(int seen1, String fromDate, String toDate, List memberDetails, i26 serializationConstructorMarker) {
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
     * Only null values are skipped. An empty memberDetails list is not null, so it is always
     * written.
     */
    public static final void write$Self$network_prod(TaxReportRequest self, v41 output, d26 serialDesc) {
        ym3[] childSerializers = $childSerializers;
        // Null fields are written only when the format asks for defaults.
        if (output.o(serialDesc) || self.fromDate != null) {
            output.y(serialDesc, 0, de6.a, self.fromDate);
        }

        if (output.o(serialDesc) || self.toDate != null) {
            output.y(serialDesc, 1, de6.a, self.toDate);
        }

        if (output.o(serialDesc) || self.memberDetails != null) {
            output.y(serialDesc, 2, (cj3) childSerializers[2].getValue(), self.memberDetails);
        }
    }

    /**
     * Bit 4 drops memberDetails and keeps the dates. Mask 3 does the reverse and keeps only
     * memberDetails.
     */
    public TaxReportRequest(String fromDate, String toDate, List memberDetails, int defaultsMask, an1 marker) {
        this((defaultsMask & 1) != 0 ? null : fromDate, (defaultsMask & 2) != 0 ? null : toDate,
                (defaultsMask & 4) != 0 ? null : memberDetails);
    }

    @bs1
    public static final class $serializer implements wv2 {

        public static final $serializer INSTANCE = new $serializer();
        private static final d26 descriptor;

        @Override
        public final void a(pc2 encoder, Object value) {
            TaxReportRequest request = (TaxReportRequest) value;
            d26 descriptor = $serializer.descriptor;
            v41 output = encoder.b(descriptor);
            TaxReportRequest.write$Self$network_prod(request, output, descriptor);
            output.c(descriptor);
        }

        @Override
        public final cj3[] b() {
            ym3[] childSerializers = TaxReportRequest.$childSerializers;
            de6 stringSerializer = de6.a;
            return new cj3[]{kt7.u(stringSerializer), kt7.u(stringSerializer), kt7.u((cj3) childSerializers[2].getValue())};
        }

        @Override
        public final Object c(tm1 decoder) {
            d26 descriptor = $serializer.descriptor;
            t41 input = decoder.b(descriptor);
            ym3[] childSerializers = TaxReportRequest.$childSerializers;
            boolean reading = true;
            int seen = 0;
            String fromDate = null;
            String toDate = null;
            List memberDetails = null;

            while (reading) {
                int index = input.r(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Dates are kept as plain strings; no format, range, or fromDate-before-toDate
                    // order is checked here.
                    fromDate = (String) input.k(descriptor, 0, de6.a, fromDate);
                    seen |= 1;
                } else if (index == 1) {
                    toDate = (String) input.k(descriptor, 1, de6.a, toDate);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new nh3(index);
                    }

                    // The list is decoded with the serializer from slot 2. An index above 2 at
                    // this level throws nh3.
                    memberDetails = (List) input.k(descriptor, 2, (cj3) childSerializers[2].getValue(), memberDetails);
                    seen |= 4;
                }
            }

            input.c(descriptor);
            return new TaxReportRequest(seen, fromDate, toDate, memberDetails, null);
        }

        @Override
        public final d26 d() {
            return descriptor;
        }

        static {
            // The element count 3 must match the indices 0 to 2 handled in c and written in
            // write$Self.
            a55 generatedDescriptor = new a55("com.ixrilix.modules.taxreports.models.TaxReportRequest", INSTANCE, 3);
            generatedDescriptor.l("fromDate", true);
            generatedDescriptor.l("toDate", true);
            generatedDescriptor.l("memberDetails", true);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        public final cj3 serializer() {
            return $serializer.INSTANCE;
        }
    }
}
