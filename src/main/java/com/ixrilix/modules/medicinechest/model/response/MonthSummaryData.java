/*
 * Holds one date string and one nullable integer status, and moves them either through an Android
 * Parcel or through kotlinx.serialization. For serialization, the nested serializer reads elements
 * by index and records in a bit mask which ones were present. The marker-taking constructor then
 * fills any absent element with "" or 0. For the Parcel, the string goes first, then status as a 0
 * for null or through ParcelUtils.writeIntValue. The Creator reads that back as a flag int and,
 * when it is non-zero, a second int as the value. Both sides must keep this layout in step.
 */
package com.ixrilix.modules.medicinechest.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import garteto.ParcelUtils;
import kotlin.jvm.internal.Intrinsics;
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Keep
@Serializable
public final class MonthSummaryData implements Parcelable {
    /**
     * The only entry to the generated serializer: Companion.serializer() returns the shared
     * $serializer.INSTANCE.
     */
    public static final MonthSummaryData.Companion Companion = new MonthSummaryData.Companion();
    public static final Parcelable.Creator<MonthSummaryData> CREATOR = new MonthSummaryData.Creator();
    /**
     * Both fields may hold null. Only the mask and deserialization constructors substitute "" and
     * 0; the two-argument constructor and the setters store exactly what they are given.
     */
    private String dateTaken;
    private Integer status;

    public final String getDateTaken() {
        return this.dateTaken;
    }

    public final void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public MonthSummaryData(String dateTaken, Integer status) {
        this.dateTaken = dateTaken;
        this.status = status;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public MonthSummaryData(String dateTaken, Integer status, int mask, DefaultConstructorMarker marker) {
        // Bit 1 controls dateTaken and bit 2 controls status. For example, mask 2 keeps the given
        // dateTaken but forces status to 0.
        this((mask & 1) != 0 ? "" : dateTaken, (mask & 2) != 0 ? Integer.valueOf(0) : status);
    }

    public MonthSummaryData() {
        // Mask 3 sets both bits, so a no-argument instance starts with dateTaken "" and status 0,
        // not nulls.
        this((String) null, (Integer) null, 3, (DefaultConstructorMarker) null);
    }

    public static void getDateTaken$annotations() {
    }

    public static void getStatus$annotations() {
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel carries only a string and ints, with no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Must come first, because createFromParcel reads the string before the status flag.
        dest.writeString(this.dateTaken);
        Integer status = this.status;
        // A null status is written as a single 0 int, which the Creator reads as "no value
        // follows".
        if (status == null) {
            dest.writeInt(0);
        } else {
            ParcelUtils.writeIntValue(dest, 1, status);
        }
    }

    // Deserialization constructor: a cleared bit in seen means the property was absent and gets its default.
    public MonthSummaryData(int seen, String dateTaken, Integer status, SerializationConstructorMarker marker) {
        // Bit 1 stands for element index 0 (dateTaken) and bit 2 for index 1 (status). For
        // example, input holding only status 5 arrives with seen = 2 and yields dateTaken "" and
        // status 5.
        if ((seen & 1) == 0) {
            this.dateTaken = "";
        } else {
            this.dateTaken = dateTaken;
        }

        if ((seen & 2) == 0) {
            this.status = 0;
        } else {
            this.status = status;
        }

    }

    /**
     * Writes both elements every time, including nulls, so an encoded null status decodes back to
     * null rather than to the default 0.
     */
    public static final void write$Self$network_prod(MonthSummaryData self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.dateTaken);
        output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, self.status);
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final MonthSummaryData.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public final void serialize(Encoder encoder, Object value) {
            MonthSummaryData data = (MonthSummaryData) value;
            Intrinsics.checkNotNullParameter(data, "value");
            SerialDescriptor serialDesc = $serializer.descriptor;
            // Every element write must sit between beginStructure and endStructure on the same
            // descriptor.
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            MonthSummaryData.write$Self$network_prod(data, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element, in the same order as the descriptor indices 0 and 1.
            return new KSerializer[]{BuiltinSerializersKt.u(StringSerializer.INSTANCE), BuiltinSerializersKt.u(IntSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // Collects one bit per element read, for the deserialization constructor to tell
            // absent fields from explicit nulls.
            int seen = 0;
            boolean reading;
            String dateTaken = null;
            Integer status = null;
            reading = true;

            while (reading) {
                // Returns -1 once the input has no more elements, which ends the loop.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The earlier value is passed back as the previous value; a repeated key
                        // is decoded again and sets the same bit.
                        dateTaken = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, dateTaken);
                        seen |= 1;
                        break;
                    case 1:
                        status = input.decodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, status);
                        seen |= 2;
                        break;
                    default:
                        // Any index outside 0 and 1 aborts decoding.
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(serialDesc);
            return new MonthSummaryData(seen, dateTaken, status, (SerializationConstructorMarker) null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Declares two elements, and both are added with the optional flag true, so either may
            // be missing from the input.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.medicinechest.model.response.MonthSummaryData", serializer, 2);
            generatedDescriptor.addElement("dateTaken", true);
            generatedDescriptor.addElement("status", true);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return MonthSummaryData.$serializer.INSTANCE;
        }
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String dateTaken = parcel.readString();
            // The flag int is read first, and the value is read only when the flag is non-zero,
            // mirroring writeToParcel.
            return new MonthSummaryData(dateTaken, (parcel.readInt() == 0 ? null : parcel.readInt()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new MonthSummaryData[size];
        }
    }
}
