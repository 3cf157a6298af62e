package com.ixrilix.modules.taxreports.models;

import androidx.annotation.Keep;

import garteto.a55;
import garteto.an1;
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
import garteto.wv2;

/**
 * All four fields are optional and mutable. An object with every field null is valid, both from
 * the no-arg constructor and from input with no keys.
 */
@h26
@Keep
public final class MemberDetail {

    private String clientAccountCode;

    private String memberNumber;

    private String personCode;

    private String primaryMember;

    public static final Companion Companion = new Companion();

    public static void getClientAccountCode$annotations() {
    }

    public static void getMemberNumber$annotations() {
    }

    public static void getPersonCode$annotations() {
    }

    public static void getPrimaryMember$annotations() {
    }

    /**
     * 15 = 1|2|4|8 marks every argument as defaulted, so all four fields start null. The trailing
     * null is the unused marker.
     */
    public MemberDetail() {
        this(null, null, null, null, 15, null);
    }

    public final String getClientAccountCode() {
        return this.clientAccountCode;
    }

    public final String getMemberNumber() {
        return this.memberNumber;
    }

    public final String getPersonCode() {
        return this.personCode;
    }

    public final String getPrimaryMember() {
        return this.primaryMember;
    }

    public final void setClientAccountCode(String clientAccountCode) {
        this.clientAccountCode = clientAccountCode;
    }

    public final void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public final void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    public final void setPrimaryMember(String primaryMember) {
        this.primaryMember = primaryMember;
    }

    /**
     * Unlike SavingListItem, no field is required, so seen1 = 0 gives an object with every field
     * null. Example: seen1 = 5 keeps clientAccountCode and personCode and sets the other two to
     * null, whatever was passed for them.
     */
    public MemberDetail(int seen1, String clientAccountCode, String memberNumber, String personCode, String primaryMember, i26 serializationConstructorMarker) {
        // Each bit of seen1 marks a field read from the input; missing fields stay null.
        if ((seen1 & 1) == 0) {
            this.clientAccountCode = null;
        } else {
            this.clientAccountCode = clientAccountCode;
        }

        if ((seen1 & 2) == 0) {
            this.memberNumber = null;
        } else {
            this.memberNumber = memberNumber;
        }

        if ((seen1 & 4) == 0) {
            this.personCode = null;
        } else {
            this.personCode = personCode;
        }

        if ((seen1 & 8) == 0) {
            this.primaryMember = null;
            return;
        }
        this.primaryMember = primaryMember;
    }

    public MemberDetail(String clientAccountCode, String memberNumber, String personCode, String primaryMember) {
        this.clientAccountCode = clientAccountCode;
        this.memberNumber = memberNumber;
        this.personCode = personCode;
        this.primaryMember = primaryMember;
    }

    /**
     * When o returns false, a null field is left out, and decoding then restores it as null
     * through the missing bit. Either way nulls survive a round trip.
     */
    public static final void write$Self$network_prod(MemberDetail self, v41 output, d26 serialDesc) {
        // Null fields are written only when the format asks for defaults.
        if (output.o(serialDesc) || self.clientAccountCode != null) {
            output.y(serialDesc, 0, de6.a, self.clientAccountCode);
        }

        if (output.o(serialDesc) || self.memberNumber != null) {
            output.y(serialDesc, 1, de6.a, self.memberNumber);
        }

        if (output.o(serialDesc) || self.personCode != null) {
            output.y(serialDesc, 2, de6.a, self.personCode);
        }

        if (output.o(serialDesc) || self.primaryMember != null) {
            output.y(serialDesc, 3, de6.a, self.primaryMember);
        }
    }

    /**
     * Bit i of defaultsMask replaces argument i with null. Example: mask 10 (2|8) keeps only
     * clientAccountCode and personCode. Because the default is also null, a bit set for an
     * argument that is already null changes nothing.
     */
    public MemberDetail(String clientAccountCode, String memberNumber, String personCode, String primaryMember, int defaultsMask, an1 marker) {
        this((defaultsMask & 1) != 0 ? null : clientAccountCode, (defaultsMask & 2) != 0 ? null : memberNumber,
                (defaultsMask & 4) != 0 ? null : personCode, (defaultsMask & 8) != 0 ? null : primaryMember);
    }

    @bs1
    public static final class $serializer implements wv2 {

        public static final $serializer INSTANCE = new $serializer();
        private static final d26 descriptor;

        @Override
        public final void a(pc2 encoder, Object value) {
            MemberDetail detail = (MemberDetail) value;
            d26 descriptor = $serializer.descriptor;
            v41 output = encoder.b(descriptor);
            MemberDetail.write$Self$network_prod(detail, output, descriptor);
            output.c(descriptor);
        }

        @Override
        public final cj3[] b() {
            de6 stringSerializer = de6.a;
            // Four entries, one for each index 0 to 3. All use the same serializer wrapped by
            // kt7.u.
            return new cj3[]{kt7.u(stringSerializer), kt7.u(stringSerializer), kt7.u(stringSerializer), kt7.u(stringSerializer)};
        }

        @Override
        public final Object c(tm1 decoder) {
            d26 descriptor = $serializer.descriptor;
            t41 input = decoder.b(descriptor);
            boolean reading = true;
            int seen = 0;
            String clientAccountCode = null;
            String memberNumber = null;
            String personCode = null;
            String primaryMember = null;

            while (reading) {
                // Keys may arrive in any order. An index above 3 throws nh3, and a repeated key
                // overwrites the earlier value.
                int index = input.r(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    clientAccountCode = (String) input.k(descriptor, 0, de6.a, clientAccountCode);
                    seen |= 1;
                } else if (index == 1) {
                    memberNumber = (String) input.k(descriptor, 1, de6.a, memberNumber);
                    seen |= 2;
                } else if (index == 2) {
                    personCode = (String) input.k(descriptor, 2, de6.a, personCode);
                    seen |= 4;
                } else {
                    if (index != 3) {
                        throw new nh3(index);
                    }

                    primaryMember = (String) input.k(descriptor, 3, de6.a, primaryMember);
                    seen |= 8;
                }
            }

            input.c(descriptor);
            return new MemberDetail(seen, clientAccountCode, memberNumber, personCode, primaryMember, null);
        }

        @Override
        public final d26 d() {
            return descriptor;
        }

        static {
            a55 generatedDescriptor = new a55("com.ixrilix.modules.taxreports.models.MemberDetail", INSTANCE, 4);
            // true marks each element optional, which matches the constructor accepting any
            // combination of missing bits.
            generatedDescriptor.l("clientAccountCode", true);
            generatedDescriptor.l("memberNumber", true);
            generatedDescriptor.l("personCode", true);
            generatedDescriptor.l("primaryMember", true);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        public final cj3 serializer() {
            return $serializer.INSTANCE;
        }
    }
}
