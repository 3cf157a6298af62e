/*
 * Wraps a list of AddressItem together with the status, error and message inherited from
 * ResponseStatusKtor, and converts it to and from kotlinx.serialization and Android Parcel. The
 * serial form has four optional elements. Indices 0 to 2 are the inherited fields, decoded here
 * but written through ResponseStatusKtor.writeResponseStatus, while index 3 is the list, whose
 * serializer is built lazily from AddressItem's serializer. Decoding tracks the elements present
 * in a bitmask and keeps data only when bit 3 is set. The parcel carries only the list.
 */
package com.ixrilix.modules.cart.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.ResponseStatusKtor;
import com.ixrilix.common.network.response.customserializer.StatusOrInt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import garteto.StatusOrIntSerializer;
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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
@Keep
public class AddressResponse extends ResponseStatusKtor implements Parcelable {
    public static final AddressResponse.Companion Companion = new AddressResponse.Companion();
    public static final Parcelable.Creator<AddressResponse> CREATOR = new AddressResponse.Creator();
    /**
     * Indexed like the descriptor. Only slot 3 needs a serializer, built on first use; the shown
     * code reads no other slot. PUBLICATION mode lets concurrent first calls each build one while
     * all callers see a single published value.
     */
    private static final Lazy[] $childSerializers = {null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, AddressResponse::addressListSerializer)};

    private ArrayList<AddressItem> data;

    public AddressResponse() {
        // Mask 1 sets bit 0, so the list argument falls back to its default, null.
        this((ArrayList) null, 1, (DefaultConstructorMarker) null);
    }

    public AddressResponse(ArrayList<AddressItem> arrayList) {
        super();
        this.data = arrayList;
    }

    public AddressResponse(ArrayList arrayList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : arrayList);
    }

    public static void getData$annotations() {
    }

    public final ArrayList<AddressItem> getData() {
        return this.data;
    }

    public final void setData(ArrayList<AddressItem> arrayList) {
        this.data = arrayList;
    }

    private static final KSerializer createArrayListSerializer() {
        // Wraps AddressItem's serializer, so each list element is encoded and decoded as one
        // AddressItem object.
        return new ArrayListSerializer(AddressItem.$serializer.INSTANCE);
    }

    /**
     * Target of the lazy slot in $childSerializers; each call builds a new serializer, but the
     * Lazy caches the first result.
     */
    public static KSerializer addressListSerializer() {
        return createArrayListSerializer();
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return AddressResponse.$serializer.INSTANCE;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final AddressResponse.$serializer INSTANCE = new AddressResponse.$serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Four optional elements: status, error and message occupy 0 to 2, ahead of data at 3,
            // which is the index that write$Self and the decode loop use.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.cart.network.response.AddressResponse", INSTANCE, 4);
            generatedDescriptor.addElement("status", true);
            generatedDescriptor.addElement("error", true);
            generatedDescriptor.addElement("message", true);
            generatedDescriptor.addElement("data", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            AddressResponse response = (AddressResponse) value;
            Intrinsics.checkNotNullParameter(response, "value");
            SerialDescriptor serialDesc = AddressResponse.$serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            AddressResponse.write$Self(response, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] childSerializers = AddressResponse.$childSerializers;
            // Every element is nullable; status goes through StatusOrIntSerializer and data
            // through the lazily built list serializer.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StatusOrIntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer) childSerializers[3].getValue())};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            int readElementIndex;
            SerialDescriptor desc = AddressResponse.$serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy[] childSerializers = AddressResponse.$childSerializers;
            String error = null;
            String message = null;
            ArrayList data = null;
            boolean reading = true;
            StatusOrInt statusOrInt = null;
            int mask = 0;
            while (reading) {
                readElementIndex = input.decodeElementIndex(desc);
                // -1 ends the loop; the other indices may come in any order.
                if (readElementIndex != -1) {
                    if (readElementIndex == 0) {
                        statusOrInt = input.decodeNullableSerializableElement(desc, 0, StatusOrIntSerializer.INSTANCE, statusOrInt);
                        mask |= 1;
                    } else if (readElementIndex == 1) {
                        error = input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, error);
                        mask |= 2;
                    } else if (readElementIndex == 2) {
                        message = input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, message);
                        mask |= 4;
                    } else if (readElementIndex == 3) {
                        // This forces the lazy slot on first use; the earlier data is passed as
                        // the previous value.
                        data = input.decodeNullableSerializableElement(desc, 3, (KSerializer) childSerializers[3].getValue(), data);
                        mask |= 8;
                    } else {
                        // An unknown index stops decoding rather than being skipped.
                        throw new UnknownFieldException(readElementIndex);
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(desc);
            // status, error and message go to the parent constructor unmasked; an absent one is
            // already null because its local starts null. Only data depends on the mask.
            return new AddressResponse(mask, statusOrInt, error, message, data, null);
        }
    }

    public static final void write$Self(AddressResponse addressResponse, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // The inherited elements go through the parent's writer before data at index 3.
        ResponseStatusKtor.writeResponseStatus(addressResponse, compositeEncoder, serialDescriptor);
        Lazy[] childSerializers = $childSerializers;
        // A null list is skipped unless the encoder is set to encode defaults; an empty list is
        // non-null and is written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || addressResponse.data != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, (KSerializer) childSerializers[3].getValue(), addressResponse.data);
        }
    }

    // Bit 3 of mask is set when the "data" element was present in the decoded input.
    public AddressResponse(int mask, StatusOrInt statusOrInt, String error, String message, ArrayList<AddressItem> arrayList, SerializationConstructorMarker baseHolder) {
        super(statusOrInt, error, message);
        if ((mask & 8) == 0) {
            this.data = null;
        } else {
            this.data = arrayList;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Layout: 0 for a null list, otherwise 1, the size, then each item through
        // writeParcelable; Creator mirrors this. status, error and message are not written.
        if (this.data == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        int size = this.data.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            // writeParcelable records the item's class name along with its data, which is why
            // Creator needs a class loader to read each item back.
            parcel.writeParcelable((Parcelable) this.data.get(index), flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<AddressResponse> {

        @Override
        public final AddressResponse createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt = parcel.readInt();
                // Pre-sized to the count from the parcel; for example, a size of 3 reads exactly
                // three items.
                arrayList = new ArrayList(readInt);
                int i = 0;
                while (i != readInt) {
                    // The class loader resolves the class name recorded for each item; the loop
                    // runs until i equals the count read, so a count of 0 yields an empty list.
                    arrayList.add(parcel.readParcelable(AddressResponse.class.getClassLoader()));
                    i++;
                }
            }
            // Only data is restored; the inherited fields get whatever ResponseStatusKtor's
            // no-argument constructor sets.
            return new AddressResponse((ArrayList<AddressItem>) arrayList);
        }

        @Override
        public final AddressResponse[] newArray(int size) {
            return new AddressResponse[size];
        }
    }
}
