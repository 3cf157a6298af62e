/*
 * Holds four string identifiers for a member as a mutable record and converts it to and from a
 * structured format with kotlinx.serialization. Each field is optional and defaults to null. The
 * no-argument and defaults-mask constructors fill omitted arguments with null, and decoding sets
 * one bit per key seen while leaving unseen fields null. Encoding skips null fields unless the
 * format asks for defaults. $serializer drives both directions through write$Self$network_prod and
 * the bitmask constructor, and TaxReportRequest uses its INSTANCE as the element serializer for
 * its member list.
 */
package com.ixrilix.modules.taxreports.models;

import androidx.annotation.Keep;

import garteto.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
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

@Serializable
@Keep
public final class MemberDetail {

    /**
     * All four fields can be changed through the setters and may be null; null is also the default
     * value that encoding omits.
     */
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
     * Mask 15 (binary 1111) sets all four bits, so the defaults-mask constructor replaces every
     * argument with null.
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
     * Called by deserialize; for example, seen1 = 5 (bits 1 and 4) keeps clientAccountCode and
     * personCode and sets memberNumber and primaryMember to null, whatever was passed for them.
     */
    public MemberDetail(int seen1, String clientAccountCode, String memberNumber, String personCode, String primaryMember, SerializationConstructorMarker serializationConstructorMarker) {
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

    /**
     * Stores the arguments exactly as given with no checks.
     */
    public MemberDetail(String clientAccountCode, String memberNumber, String personCode, String primaryMember) {
        this.clientAccountCode = clientAccountCode;
        this.memberNumber = memberNumber;
        this.personCode = personCode;
        this.primaryMember = primaryMember;
    }

    /**
     * Indices 0 to 3 must match the addElement order in the descriptor; for example, with only
     * memberNumber set and a format that does not encode defaults, only element 1 is written.
     */
    public static final void write$Self$network_prod(MemberDetail self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Null fields are written only when the format asks for defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.clientAccountCode != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.clientAccountCode);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.memberNumber != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.memberNumber);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.personCode != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.personCode);
        }

        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.primaryMember != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.primaryMember);
        }
    }

    /**
     * Bit n of defaultsMask replaces argument n with null; for example, mask 6 (binary 0110) keeps
     * clientAccountCode and primaryMember and nulls memberNumber and personCode.
     */
    public MemberDetail(String clientAccountCode, String memberNumber, String personCode, String primaryMember, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : clientAccountCode, (defaultsMask & 2) != 0 ? null : memberNumber,
                (defaultsMask & 4) != 0 ? null : personCode, (defaultsMask & 8) != 0 ? null : primaryMember);
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        @Override
        public final void serialize(Encoder encoder, Object value) {
            // The cast is unchecked, so passing any other type throws ClassCastException.
            MemberDetail detail = (MemberDetail) value;
            SerialDescriptor descriptor = $serializer.descriptor;
            // Every element write must sit between beginStructure and endStructure.
            CompositeEncoder output = encoder.beginStructure(descriptor);
            MemberDetail.write$Self$network_prod(detail, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Four entries, one for each index 0 to 3. All use the same serializer wrapped by
            // BuiltinSerializersKt.u.
            return new KSerializer[]{BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean reading = true;
            // Each local starts null and is passed back as the previous value when its key is
            // decoded; a key that never arrives leaves both the null value and its clear bit.
            int seen = 0;
            String clientAccountCode = null;
            String memberNumber = null;
            String personCode = null;
            String primaryMember = null;

            while (reading) {
                // Keys may arrive in any order. An index above 3 throws UnknownFieldException, and a repeated key
                // overwrites the earlier value.
                int index = input.decodeElementIndex(descriptor);
                // -1 marks the end of the structure and stops the loop.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    clientAccountCode = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, clientAccountCode);
                    seen |= 1;
                } else if (index == 1) {
                    memberNumber = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, memberNumber);
                    seen |= 2;
                } else if (index == 2) {
                    personCode = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, personCode);
                    seen |= 4;
                } else {
                    if (index != 3) {
                        throw new UnknownFieldException(index);
                    }

                    primaryMember = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, primaryMember);
                    seen |= 8;
                }
            }

            // No required-field check follows, so an empty structure gives seen = 0 and a
            // MemberDetail with every field null.
            input.endStructure(descriptor);
            return new MemberDetail(seen, clientAccountCode, memberNumber, personCode, primaryMember, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // The count 4 must equal the number of addElement calls, and their order fixes the
            // index of each element.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.taxreports.models.MemberDetail", INSTANCE, 4);
            // true marks the element as optional, which matches the null default that lets any key
            // be absent from input.
            generatedDescriptor.addElement("clientAccountCode", true);
            generatedDescriptor.addElement("memberNumber", true);
            generatedDescriptor.addElement("personCode", true);
            generatedDescriptor.addElement("primaryMember", true);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
