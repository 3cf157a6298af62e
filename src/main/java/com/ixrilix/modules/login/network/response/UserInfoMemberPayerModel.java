/*
 * Holds one nullable string, code, and moves it two ways: as a kotlinx.serialization structure
 * through the nested $serializer, and as an Android Parcel through writeToParcel and the nested
 * Creator. Serializing goes from serialize to write$Self$network_prod, which writes the single
 * element. Deserializing reads element indexes until the decoder signals the end, then passes a
 * presence bit mask to the marker constructor. The Parcel path writes and reads exactly one string
 * in the same position, so both sides must change together if a field is added.
 */
package com.ixrilix.modules.login.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import garteto.BuiltinSerializersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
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
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
@Keep
public final class UserInfoMemberPayerModel implements Parcelable {
    /**
     * Entry point for callers that need the KSerializer for this type; it returns the shared
     * $serializer instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UserInfoMemberPayerModel> CREATOR = new UserInfoMemberPayerModel.Creator();
    /**
     * May be null; null is both the default and the value a missing key deserializes to.
     */
    private String code;

    public UserInfoMemberPayerModel() {
        // Passes a defaults mask of 1, so the marker constructor ignores the null argument and
        // stores the default, which is null.
        this(null, 1, null);
    }

    public static void getCode$annotations() {}

    public static final void write$Self$network_prod(UserInfoMemberPayerModel self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The element is skipped when code is null unless the format asks to encode defaults. For
        // example, code "A" always writes "code":"A", while a null code with defaults off writes
        // nothing, and that reads back as null because the element is optional.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.code != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.code);
        }
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // This is the only value written; createFromParcel reads it back with one readString, so
        // the order and count must match.
        parcel.writeString(code);
    }

    // Deserialization constructor; bit 0 of seenFields tells whether "code" was present.
    public UserInfoMemberPayerModel(int seenFields, String code, SerializationConstructorMarker marker) {
        // Example: decoding {} leaves seenFields at 0, so code becomes null; decoding {"code":"x"}
        // sets bit 0 and keeps "x".
        if ((seenFields & 1) == 0) {
            this.code = null;
            return;
        }
        this.code = code;
    }

    public UserInfoMemberPayerModel(String code) {
        this.code = code;
    }

    public UserInfoMemberPayerModel(String code, int defaults, DefaultConstructorMarker marker) {
        // Example: defaults 1 means the caller omitted code, so null is stored; defaults 0 stores
        // the given code.
        this((defaults & 1) != 0 ? null : code);
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The serial name and the element count of 1 must agree with write$Self and
            // deserialize, which both use index 0 for code.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.login.network.response.UserInfoMemberPayerModel", INSTANCE, 1);
            // True marks code as optional, so input may omit it without failing.
            generatedDescriptor.addElement("code", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            UserInfoMemberPayerModel model = (UserInfoMemberPayerModel) value;
            Intrinsics.checkNotNullParameter(model, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            UserInfoMemberPayerModel.write$Self$network_prod(model, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Array order follows element indexes: entry 0 serializes code and accepts null.
            return new KSerializer[]{BuiltinSerializersKt.nullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int decoding = 1;
            int seenFields = 0;
            String code = null;
            // Loops until decodeElementIndex returns -1, the end marker. A repeated key passes the
            // earlier value in as the old value.
            while (decoding != 0) {
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        // Only index 0 exists, so any other index fails the whole decode.
                        throw new UnknownFieldException(index);
                    }
                    code = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, code);
                    // Lets the constructor tell an absent key from an explicit null, though both
                    // end up as null.
                    seenFields = 1;
                    continue;
                }
                decoding = 0;
            }
            // endStructure must run after the loop so the decoder can close the structure it
            // opened.
            input.endStructure(descriptor);
            return new UserInfoMemberPayerModel(seenFields, code, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Mirrors writeToParcel with a single readString, which may return null.
            return new UserInfoMemberPayerModel(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserInfoMemberPayerModel[size];
        }
    }
}
