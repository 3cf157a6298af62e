/*
 * Holds a postal address of five optional strings and supports two separate conversions:
 * kotlinx.serialization through the nested $serializer, and Android Parcel transfer through
 * writeToParcel and Creator. Deserialization records the keys present in a five-bit mask, and the
 * synthetic constructor nulls every field whose bit is missing. The parcel path writes a leading
 * int and then the five strings. Creator reads them back in the same order and rebuilds the object
 * through that same constructor with every bit set. Both paths use the order street_address,
 * locality, region, postal_code, country, not the field declaration order.
 */
package com.ixrilix.modules.login.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import garteto.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
@Keep
public final class UserInfoAddressModel implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UserInfoAddressModel> CREATOR = new UserInfoAddressModel.Creator();
    private String country;
    private String locality;
    private String postal_code;
    private String region;
    private String street_address;

    /**
     * Leaves every field null.
     */
    public UserInfoAddressModel() {
    }

    public static void getCountry$annotations() {
    }

    public static void getLocality$annotations() {
    }

    public static void getPostal_code$annotations() {
    }

    public static void getRegion$annotations() {
    }

    public static void getStreet_address$annotations() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getLocality() {
        return this.locality;
    }

    public final String getPostal_code() {
        return this.postal_code;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getStreet_address() {
        return this.street_address;
    }

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setLocality(String str) {
        this.locality = str;
    }

    public final void setPostal_code(String str) {
        this.postal_code = str;
    }

    public final void setRegion(String str) {
        this.region = str;
    }

    public final void setStreet_address(String str) {
        this.street_address = str;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // createFromParcel reads and discards this leading 1. Removing it on one side alone would
        // shift every later string read by one slot.
        dest.writeInt(1);
        dest.writeString(this.street_address);
        dest.writeString(this.locality);
        dest.writeString(this.region);
        dest.writeString(this.postal_code);
        dest.writeString(this.country);
    }

    /**
     * Bits 1, 2, 4, 8 and 16 mark street_address, locality, region, postal_code and country as
     * present. Example: input with only region and country gives mask 4 + 16 = 20, so those two
     * take their decoded values and the other three are set to null.
     */
    public UserInfoAddressModel(int i, String str, String str2, String str3, String str4, String str5, SerializationConstructorMarker baseHolder) {
        if ((i & 1) == 0) {
            this.street_address = null;
        } else {
            this.street_address = str;
        }
        if ((i & 2) == 0) {
            this.locality = null;
        } else {
            this.locality = str2;
        }
        if ((i & 4) == 0) {
            this.region = null;
        } else {
            this.region = str3;
        }
        if ((i & 8) == 0) {
            this.postal_code = null;
        } else {
            this.postal_code = str4;
        }
        if ((i & 16) == 0) {
            this.country = null;
        } else {
            this.country = str5;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] childSerializers() {
            // Five entries, one per element in index order, all built from the same
            // StringSerializer.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer), BuiltinSerializersKt.u(stringSerializer)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.login.network.response.UserInfoAddressModel", serializer, 5);
            // true marks each element optional; these indexes 0 to 4 set the bit numbers used in
            // deserialize and the constructor.
            pluginGeneratedSerialDescriptor.addElement("street_address", true);
            pluginGeneratedSerialDescriptor.addElement("locality", true);
            pluginGeneratedSerialDescriptor.addElement("region", true);
            pluginGeneratedSerialDescriptor.addElement("postal_code", true);
            pluginGeneratedSerialDescriptor.addElement("country", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public UserInfoAddressModel deserialize(Decoder decoder) {
            SerialDescriptor pharmacyInfo2 = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(pharmacyInfo2);
            boolean z = true;
            int i2 = 0;
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            while (z) {
                // Returns -1 once the input is exhausted; an index above 4 raises
                // UnknownFieldException.
                int iE = compositeDecoderBeginStructure.decodeElementIndex(pharmacyInfo2);
                if (iE == -1) {
                    z = false;
                } else if (iE == 0) {
                    // A repeated key overwrites the earlier value, and the current value is passed
                    // in as the previous one.
                    str = compositeDecoderBeginStructure.decodeNullableSerializableElement(pharmacyInfo2, 0, StringSerializer.INSTANCE, str);
                    i2 |= 1;
                } else if (iE == 1) {
                    str2 = compositeDecoderBeginStructure.decodeNullableSerializableElement(pharmacyInfo2, 1, StringSerializer.INSTANCE, str2);
                    i2 |= 2;
                } else if (iE == 2) {
                    str3 = compositeDecoderBeginStructure.decodeNullableSerializableElement(pharmacyInfo2, 2, StringSerializer.INSTANCE, str3);
                    i2 |= 4;
                } else if (iE == 3) {
                    str4 = compositeDecoderBeginStructure.decodeNullableSerializableElement(pharmacyInfo2, 3, StringSerializer.INSTANCE, str4);
                    i2 |= 8;
                } else {
                    if (iE != 4) {
                        throw new UnknownFieldException(iE);
                    }
                    str5 = compositeDecoderBeginStructure.decodeNullableSerializableElement(pharmacyInfo2, 4, StringSerializer.INSTANCE, str5);
                    i2 |= 16;
                }
            }
            compositeDecoderBeginStructure.endStructure(pharmacyInfo2);
            // Unset bits turn into null fields in the constructor.
            return new UserInfoAddressModel(i2, str, str2, str3, str4, str5, null);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            UserInfoAddressModel value = (UserInfoAddressModel) obj;
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor pharmacyInfo2 = descriptor;
            CompositeEncoder compositeEncoderB = encoder.beginStructure(pharmacyInfo2);
            UserInfoAddressModel.write$Self$network_prod(value, compositeEncoderB, pharmacyInfo2);
            compositeEncoderB.endStructure(pharmacyInfo2);
        }
    }

    /**
     * The index numbers passed here must match the descriptor order set in the static block, since
     * the format uses them to pick each element's key.
     */
    public static final void write$Self$network_prod(UserInfoAddressModel self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Each field is written only when it is non-null or when output.shouldEncodeElementDefault(serialDesc, 0) returns
        // true, always in index order 0 to 4.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.street_address != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.street_address);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.locality != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.locality);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.region != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.region);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.postal_code != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.postal_code);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.country != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.country);
        }
    }

    public static final class Creator implements Parcelable.Creator<UserInfoAddressModel> {
        @Override // android.os.Parcelable.Creator
        public UserInfoAddressModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes and ignores the leading int written by writeToParcel so that the next reads
            // land on the strings.
            parcel.readInt();
            // 31 is 1 + 2 + 4 + 8 + 16, all five presence bits, so each string read is kept as is,
            // null included, instead of being reset by a missing bit. Java evaluates arguments
            // left to right, so the reads run from street_address to country, matching
            // writeToParcel.
            return new UserInfoAddressModel(31, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), null);
        }

        @Override // android.os.Parcelable.Creator
        public UserInfoAddressModel[] newArray(int i) {
            // Returns a fresh array of length i with every slot null.
            return new UserInfoAddressModel[i];
        }
    }
}
