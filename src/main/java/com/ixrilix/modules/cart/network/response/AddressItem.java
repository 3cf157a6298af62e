/*
 * Holds one postal address with its flags and moves it across two formats: kotlinx.serialization
 * (through Companion.serializer, $serializer and write$Self) and Android Parcel (through
 * writeToParcel and Creator). Serialization covers twelve nullable elements, indexed 0 to 11 in
 * declaration order. isSelected lives only in memory and in the parcel, so any deserialized item
 * starts unselected. Decoding gathers the elements it finds into locals and a presence bitmask,
 * then hands both to the mask-based constructor, which nulls whatever was absent. Parcel writing
 * and Creator reading must keep the same field order, because a parcel holds only positions, not
 * names.
 */
package com.ixrilix.modules.cart.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;
import garteto.ParcelBooleans;
import garteto.ParcelInts;
import garteto.BuiltinSerializersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
@Keep
public class AddressItem implements Parcelable {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<AddressItem> CREATOR = new AddressItem.Creator();

    private String zipcode;
    private String country;
    private String city;
    private String address1;
    private String name;
    private String state;
    private Integer ePostId;
    private String type;
    /**
     * Boxed Boolean, so null stays distinct from false; the parcel keeps that difference with a
     * leading flag int, and so do the two Boolean fields below and ePostId above.
     */
    private Boolean primaryShipping;
    private Boolean primaryBilling;
    private String addressGuid;
    private String address2;
    /**
     * Not listed in the serial descriptor, so serialized output never carries it; it survives only
     * through the Parcel path and the plain constructors.
     */
    private boolean isSelected;

    public AddressItem() {
        // Mask 8191 is 2^13 - 1, bits 0 through 12, so all thirteen arguments take their defaults:
        // null for the twelve boxed fields and false for isSelected.
        this(null, null, null, null, null, null, null, null, null, null, null, null, false, 8191, null);
    }

    /**
     * Stores each argument as given, with no checks; every reference field may be null.
     */
    public AddressItem(String zipcode, String country, String city, String address1, String name, String state, Integer ePostId, String type, Boolean primaryShipping, Boolean primaryBilling, String addressGuid, String address2, boolean isSelected) {
        this.zipcode = zipcode;
        this.country = country;
        this.city = city;
        this.address1 = address1;
        this.name = name;
        this.state = state;
        this.ePostId = ePostId;
        this.type = type;
        this.primaryShipping = primaryShipping;
        this.primaryBilling = primaryBilling;
        this.addressGuid = addressGuid;
        this.address2 = address2;
        this.isSelected = isSelected;
    }

    // Each set bit in mask means the matching argument falls back to its default value.
    public AddressItem(String zipcode, String country, String city, String address1, String name, String state, Integer ePostId, String type, Boolean primaryShipping, Boolean primaryBilling, String addressGuid, String address2, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 0 and 2) replaces zipcode and city with null and keeps every other
        // argument as passed.
        this((mask & 1) != 0 ? null : zipcode, (mask & 2) != 0 ? null : country, (mask & 4) != 0 ? null : city, (mask & 8) != 0 ? null : address1, (mask & 16) != 0 ? null : name, (mask & 32) != 0 ? null : state, (mask & 64) != 0 ? null : ePostId, (mask & 128) != 0 ? null : type, (mask & 256) != 0 ? null : primaryShipping, (mask & 512) != 0 ? null : primaryBilling, (mask & 1024) != 0 ? null : addressGuid, (mask & 2048) != 0 ? null : address2, (mask & 4096) != 0 ? false : isSelected);
    }

    public static void getAddress1$annotations() {
    }

    public static void getAddress2$annotations() {
    }

    public static void getAddressGuid$annotations() {
    }

    public static void getCity$annotations() {
    }

    public static void getCountry$annotations() {
    }

    public static void getEPostId$annotations() {
    }

    public static void getName$annotations() {
    }

    public static void getPrimaryBilling$annotations() {
    }

    public static void getPrimaryShipping$annotations() {
    }

    public static void getState$annotations() {
    }

    public static void getType$annotations() {
    }

    public static void getZipcode$annotations() {
    }

    public static void isSelected$annotations() {
    }

    public final String getZipcode() {
        return this.zipcode;
    }

    public final void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getAddress1() {
        return this.address1;
    }

    public final void setAddress1(String address1) {
        this.address1 = address1;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final Integer getEPostId() {
        return this.ePostId;
    }

    public final void setEPostId(Integer ePostId) {
        this.ePostId = ePostId;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final Boolean getPrimaryShipping() {
        return this.primaryShipping;
    }

    public final void setPrimaryShipping(Boolean primaryShipping) {
        this.primaryShipping = primaryShipping;
    }

    public final Boolean getPrimaryBilling() {
        return this.primaryBilling;
    }

    public final void setPrimaryBilling(Boolean primaryBilling) {
        this.primaryBilling = primaryBilling;
    }

    public final String getAddressGuid() {
        return this.addressGuid;
    }

    public final void setAddressGuid(String addressGuid) {
        this.addressGuid = addressGuid;
    }

    public final String getAddress2() {
        return this.address2;
    }

    public final void setAddress2(String address2) {
        this.address2 = address2;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public static final class Companion {
        /**
         * Returns the shared singleton, so the descriptor built in $serializer's static block is
         * reused by every caller.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The count of 12 leaves out isSelected. The order of the addElement calls sets
            // indices 0 to 11. Passing true marks each element optional, so input that lacks a key
            // is accepted and its mask bit stays clear.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.cart.network.response.AddressItem", INSTANCE, 12);
            generatedDescriptor.addElement("zipcode", true);
            generatedDescriptor.addElement("country", true);
            generatedDescriptor.addElement("city", true);
            generatedDescriptor.addElement("address1", true);
            generatedDescriptor.addElement("name", true);
            generatedDescriptor.addElement("state", true);
            generatedDescriptor.addElement("ePostId", true);
            generatedDescriptor.addElement("type", true);
            generatedDescriptor.addElement("primaryShipping", true);
            generatedDescriptor.addElement("primaryBilling", true);
            generatedDescriptor.addElement("addressGuid", true);
            generatedDescriptor.addElement("address2", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            // The cast comes before the null check, so a value of another type fails with
            // ClassCastException rather than with the null-parameter message.
            AddressItem item = (AddressItem) value;
            Intrinsics.checkNotNullParameter(item, "value");
            SerialDescriptor serialDesc = $serializer.descriptor;
            // beginStructure and endStructure bracket the element writes; write$Self must run
            // between them on the same CompositeEncoder.
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            AddressItem.write$Self(item, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element, in descriptor order, each wrapped as nullable to match
            // the boxed fields.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor desc = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            int readElementIndex;
            Boolean primaryBilling = null;
            String addressGuid = null;
            String address2 = null;
            String zipcode = null;
            String country = null;
            String city = null;
            String address1 = null;
            String name = null;
            String state = null;
            Integer ePostId = null;
            String type = null;
            Boolean primaryShipping = null;
            // Bit n is set once element n has been read; locals for unread elements stay null.
            int mask = 0;
            boolean reading = true;
            while (reading) {
                // Returns the index of the next element present in the input, or -1 when the
                // structure is exhausted. Elements may arrive in any order, so the switch keys on
                // the index, not on position.
                readElementIndex = input.decodeElementIndex(desc);
                switch (readElementIndex) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The current local is passed as the previous value; if a key repeats, it
                        // is decoded again and the later value is kept.
                        zipcode = input.decodeSerializableElement(desc, 0, StringSerializer.INSTANCE, zipcode);
                        // Example: input that carries only zipcode and city ends the loop with
                        // mask 1 | 4 = 5, and every other field becomes null.
                        mask |= 1;
                        break;
                    case 1:
                        country = input.decodeSerializableElement(desc, 1, StringSerializer.INSTANCE, country);
                        mask |= 2;
                        break;
                    case 2:
                        city = input.decodeSerializableElement(desc, 2, StringSerializer.INSTANCE, city);
                        mask |= 4;
                        break;
                    case 3:
                        address1 = input.decodeSerializableElement(desc, 3, StringSerializer.INSTANCE, address1);
                        mask |= 8;
                        break;
                    case 4:
                        name = input.decodeSerializableElement(desc, 4, StringSerializer.INSTANCE, name);
                        mask |= 16;
                        break;
                    case 5:
                        state = input.decodeSerializableElement(desc, 5, StringSerializer.INSTANCE, state);
                        mask |= 32;
                        break;
                    case 6:
                        ePostId = input.decodeSerializableElement(desc, 6, IntSerializer.INSTANCE, ePostId);
                        mask |= 64;
                        break;
                    case 7:
                        type = input.decodeSerializableElement(desc, 7, StringSerializer.INSTANCE, type);
                        mask |= 128;
                        break;
                    case 8:
                        primaryShipping = input.decodeSerializableElement(desc, 8, BooleanSerializer.INSTANCE, primaryShipping);
                        mask |= 256;
                        break;
                    case 9:
                        primaryBilling = input.decodeSerializableElement(desc, 9, BooleanSerializer.INSTANCE, primaryBilling);
                        mask |= 512;
                        break;
                    case 10:
                        addressGuid = input.decodeSerializableElement(desc, 10, StringSerializer.INSTANCE, addressGuid);
                        mask |= 1024;
                        break;
                    case 11:
                        address2 = input.decodeSerializableElement(desc, 11, StringSerializer.INSTANCE, address2);
                        mask |= 2048;
                        break;
                    default:
                        // Any index outside 0 to 11 aborts decoding with UnknownFieldException
                        // instead of being skipped.
                        UnknownFieldException unknownFieldException = new UnknownFieldException(readElementIndex);
                        throw unknownFieldException;
                }
            }
            // endStructure must follow the last decodeElementIndex call and must come before the
            // item is built.
            input.endStructure(desc);
            // The mask constructor keeps or nulls each value by bits 0 to 11 and sets isSelected
            // to false.
            return new AddressItem(mask, zipcode, country,
                    city, address1, name, state, ePostId, type, primaryShipping, primaryBilling, addressGuid, address2, (SerializationConstructorMarker) null);
        }
    }

    /**
     * Writes each element only when it is non-null or when the encoder asks for defaults through
     * shouldEncodeElementDefault. With defaults off, a null city is left out of the output rather
     * than written as null. isSelected is never written.
     */
    public static final void write$Self(AddressItem addressItem, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || addressItem.zipcode != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, addressItem.zipcode);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || addressItem.country != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, addressItem.country);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || addressItem.city != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, addressItem.city);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || addressItem.address1 != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, addressItem.address1);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || addressItem.name != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, addressItem.name);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || addressItem.state != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, addressItem.state);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || addressItem.ePostId != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, IntSerializer.INSTANCE, addressItem.ePostId);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || addressItem.type != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, addressItem.type);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || addressItem.primaryShipping != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, BooleanSerializer.INSTANCE, addressItem.primaryShipping);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || addressItem.primaryBilling != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, BooleanSerializer.INSTANCE, addressItem.primaryBilling);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || addressItem.addressGuid != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, addressItem.addressGuid);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || addressItem.address2 != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, addressItem.address2);
        }
    }

    // Bit n of mask is set when element n was present in the decoded input.
    public AddressItem(int mask, String zipcode, String country, String city, String address1, String name, String state, Integer ePostId, String type, Boolean primaryShipping, Boolean primaryBilling, String addressGuid, String address2, SerializationConstructorMarker baseHolder) {
        // An absent element is forced to null even if a non-null argument was passed, so the mask,
        // not the arguments, decides the field.
        if ((mask & 1) == 0) {
            this.zipcode = null;
        } else {
            this.zipcode = zipcode;
        }
        if ((mask & 2) == 0) {
            this.country = null;
        } else {
            this.country = country;
        }
        if ((mask & 4) == 0) {
            this.city = null;
        } else {
            this.city = city;
        }
        if ((mask & 8) == 0) {
            this.address1 = null;
        } else {
            this.address1 = address1;
        }
        if ((mask & 16) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((mask & 32) == 0) {
            this.state = null;
        } else {
            this.state = state;
        }
        if ((mask & 64) == 0) {
            this.ePostId = null;
        } else {
            this.ePostId = ePostId;
        }
        if ((mask & 128) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((mask & 256) == 0) {
            this.primaryShipping = null;
        } else {
            this.primaryShipping = primaryShipping;
        }
        if ((mask & 512) == 0) {
            this.primaryBilling = null;
        } else {
            this.primaryBilling = primaryBilling;
        }
        if ((mask & 1024) == 0) {
            this.addressGuid = null;
        } else {
            this.addressGuid = addressGuid;
        }
        if ((mask & 2048) == 0) {
            this.address2 = null;
        } else {
            this.address2 = address2;
        }
        // No element carries isSelected, so every decoded item starts unselected.
        this.isSelected = false;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match, field for field, the read order in
        // Creator.createFromParcel.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.zipcode);
        parcel.writeString(this.country);
        parcel.writeString(this.city);
        parcel.writeString(this.address1);
        parcel.writeString(this.name);
        parcel.writeString(this.state);
        Integer ePostId = this.ePostId;
        // Creator expects a non-zero int followed by the value here; a null writes only the 0,
        // with no value after it.
        if (ePostId != null) {
            ParcelInts.writeWithMarker(parcel, 1, ePostId);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.type);
        Boolean primaryShipping = this.primaryShipping;
        // Same flag scheme as ePostId. On reading, Creator turns any non-zero value int back into
        // true.
        if (primaryShipping != null) {
            ParcelBooleans.writeWithMarker(parcel, 1, primaryShipping);
        } else {
            parcel.writeInt(0);
        }
        Boolean primaryBilling = this.primaryBilling;
        if (primaryBilling != null) {
            ParcelBooleans.writeWithMarker(parcel, 1, primaryBilling);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.addressGuid);
        parcel.writeString(this.address2);
        // Written as 1 or 0, so, unlike in serialization, the selection survives parceling.
        parcel.writeInt(this.isSelected ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<AddressItem> {

        @Override
        public final AddressItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel
            // used. Each readInt() != 0 ? ... : null consumes the flag first, and reads the value
            // only when the flag is set.
            return new AddressItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null,
                    parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final AddressItem[] newArray(int size) {
            return new AddressItem[size];
        }
    }
}
