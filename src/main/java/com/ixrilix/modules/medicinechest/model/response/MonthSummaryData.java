package com.ixrilix.modules.medicinechest.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import garteto.ParcelUtils;
import garteto.a55;
import garteto.an1;
import garteto.bs1;
import garteto.cj3;
import garteto.d26;
import garteto.de6;
import garteto.ee3;
import garteto.h26;
import garteto.i26;
import garteto.kt7;
import garteto.ld3;
import garteto.nh3;
import garteto.pc2;
import garteto.t41;
import garteto.tm1;
import garteto.v41;
import garteto.wv2;

@Keep
@h26
public final class MonthSummaryData implements Parcelable {
    /**
     * Entry point for the serializer, exposed through serializer().
     */
    public static final MonthSummaryData.Companion Companion = new MonthSummaryData.Companion();
    public static final Parcelable.Creator<MonthSummaryData> CREATOR = new MonthSummaryData.Creator();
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
    public MonthSummaryData(String dateTaken, Integer status, int mask, an1 marker) {
        this((mask & 1) != 0 ? "" : dateTaken, (mask & 2) != 0 ? Integer.valueOf(0) : status);
    }

    public MonthSummaryData() {
        // Mask 3 sets both bits, so a no-arg instance holds "" and 0, never nulls.
        this((String) null, (Integer) null, 3, (an1) null);
    }

    public static void getDateTaken$annotations() {
    }

    public static void getStatus$annotations() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is dateTaken, then a leading int for status. A zero in that int stands
        // for a null status, so the write order must match Creator.createFromParcel exactly.
        ee3.q("dest", dest);
        dest.writeString(this.dateTaken);
        Integer status = this.status;
        if (status == null) {
            dest.writeInt(0);
        } else {
            ParcelUtils.writeIntValue(dest, 1, status);
        }
    }

    // Deserialization constructor: a cleared bit in seen means the property was absent and gets its default.
    public MonthSummaryData(int seen, String dateTaken, Integer status, i26 marker) {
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

    public static final void write$Self$network_prod(MonthSummaryData self, v41 output, d26 serialDesc) {
        // Property indices 0 and 1 must match the descriptor order and the decoder's case labels.
        output.y(serialDesc, 0, de6.a, self.dateTaken);
        output.y(serialDesc, 1, ld3.a, self.status);
    }

    @bs1
    public static final class $serializer implements wv2 {
        public static final MonthSummaryData.$serializer INSTANCE;
        private static final d26 descriptor;

        @Override
        public final void a(pc2 encoder, Object value) {
            MonthSummaryData data = (MonthSummaryData) value;
            ee3.q("value", data);
            d26 serialDesc = $serializer.descriptor;
            v41 output = encoder.b(serialDesc);
            MonthSummaryData.write$Self$network_prod(data, output, serialDesc);
            output.c(serialDesc);
        }

        @Override
        public final cj3[] b() {
            return new cj3[]{kt7.u(de6.a), kt7.u(ld3.a)};
        }

        @Override
        public final Object c(tm1 decoder) {
            d26 serialDesc = $serializer.descriptor;
            t41 input = decoder.b(serialDesc);
            int seen = 0;
            boolean reading;
            String dateTaken = null;
            Integer status = null;
            reading = true;

            while (reading) {
                // -1 ends the loop. Properties may arrive in any order, and a repeated index
                // overwrites the earlier value.
                int index = input.r(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        dateTaken = (String) input.k(serialDesc, 0, de6.a, dateTaken);
                        seen |= 1;
                        break;
                    case 1:
                        status = (Integer) input.k(serialDesc, 1, ld3.a, status);
                        seen |= 2;
                        break;
                    default:
                        // Any index other than -1, 0 or 1 aborts decoding with an exception.
                        throw new nh3(index);
                }
            }

            input.c(serialDesc);
            // Only properties missing from the input get defaults. A status that is present but
            // null stays null.
            return new MonthSummaryData(seen, dateTaken, status, (i26) null);
        }

        @Override
        public final d26 d() {
            return descriptor;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            a55 generatedDescriptor = new a55("com.ixrilix.modules.medicinechest.model.response.MonthSummaryData", serializer, 2);
            generatedDescriptor.l("dateTaken", true);
            generatedDescriptor.l("status", true);
            descriptor = generatedDescriptor;
        }
    }

    public static final class Companion {
        public final cj3 serializer() {
            return MonthSummaryData.$serializer.INSTANCE;
        }
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ee3.q("parcel", parcel);
            String dateTaken = parcel.readString();
            // The string is read before the ints to mirror writeToParcel. When the first int is
            // non-zero, a second readInt supplies the status value.
            return new MonthSummaryData(dateTaken, (Integer) (parcel.readInt() == 0 ? null : parcel.readInt()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new MonthSummaryData[size];
        }
    }
}
