/*
 * Holds one day's record, a dateTaken string and an int status, that can travel between components
 * as a Parcelable. The no-argument constructor goes through the masked constructor so both fields
 * start at their defaults. writeToParcel and Creator.createFromParcel must read and write the
 * fields in the same order.
 */
package com.ixrilix.modules.medicinechest.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class MonthSummeryData implements Parcelable {

    public static final Parcelable.Creator<MonthSummeryData> CREATOR = new Creator();

    private String dateTaken;

    private int status;

    public final String getDateTaken() {
        return this.dateTaken;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setDateTaken(String dateTaken) {
        Intrinsics.checkNotNullParameter(dateTaken, "<set-?>");
        this.dateTaken = dateTaken;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public MonthSummeryData() {
        // Mask 3 has bits 1 and 2 set, so the masked constructor uses "" for dateTaken and 0 for
        // status.
        this(null, 0, 3, null);
    }

    public MonthSummeryData(String dateTaken, int status) {
        super();
        // A null dateTaken throws here, so every instance holds a non-null date string.
        Intrinsics.checkNotNullParameter(dateTaken, "dateTaken");
        this.dateTaken = dateTaken;
        this.status = status;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public MonthSummeryData(String dateTaken, int status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : dateTaken, (mask & 2) != 0 ? 0 : status);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The string is written before the int; createFromParcel reads them back in that order,
        // and changing one side without the other mixes up the fields.
        dest.writeString(this.dateTaken);
        dest.writeInt(this.status);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Any null string read from the parcel reaches the constructor's null check and
            // throws.
            return new MonthSummeryData(parcel.readString(), parcel.readInt());
        }

        public Object[] newArray(int size) {
            return new MonthSummeryData[size];
        }
    }
}
