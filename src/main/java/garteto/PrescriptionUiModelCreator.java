/*
 * Rebuilds a Prescription2 by reading each field in turn and handing the values straight to its
 * constructor, with helpers for the nullable boxed values. The reads must stay in step with
 * Prescription2.writeToParcel: a parcel carries no field names, so one skipped or extra read
 * shifts every later value.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of the prescription models; kind 0 reads a Prescription2 in the order its
 * writeToParcel writes (a nullable boxed value is a presence int, then the value).
 */
public final class PrescriptionUiModelCreator implements Parcelable.Creator<Prescription2> {
    /**
     * Picks the model to read; 0 is the only kind createFromParcel accepts.
     */
    public final int kind;

    public PrescriptionUiModelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * A presence int of 0 means null and nothing more is read. So 1 then 42 gives 42, while a lone
     * 0 gives null and leaves the next int for the following field.
     */
    private static Integer readInt(Parcel in) {
        return in.readInt() == 0 ? null : Integer.valueOf(in.readInt());
    }

    private static Double readDouble(Parcel in) {
        return in.readInt() == 0 ? null : Double.valueOf(in.readDouble());
    }

    /**
     * After a nonzero presence int, any nonzero value is true: 1 then 1 gives true, 1 then 0 gives
     * false, and a lone 0 gives null.
     */
    private static Boolean readBoolean(Parcel in) {
        return in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
    }

    /**
     * Plain booleans are one bare int with no presence int. The nested ManageAutoRefill2 and
     * PharmacyInfo3 sit behind a presence int and are then read by their own creators.
     */
    @Override
    public Prescription2 createFromParcel(Parcel in) {
        // An unknown kind throws before any read, so the parcel position is left unchanged.
        if (kind != 0) {
            throw new IllegalStateException("No parcel reader for kind " + kind);
        }
        // Arguments are evaluated left to right, so the reads follow the constructor's order.
        return new Prescription2(readInt(in), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), readInt(in), readDouble(in),
                in.readString(), in.readString(), readInt(in), in.readString(), in.readString(),
                readInt(in), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readInt() != 0, in.readString(), readDouble(in),
                in.createStringArrayList(), readBoolean(in), in.readInt() == 0 ? null : Long.valueOf(in.readLong()), in.readString(),
                in.readInt() == 0 ? null : Long.valueOf(in.readLong()), in.readString(),
                in.readString(), in.readString(), in.readInt() != 0, readBoolean(in), readBoolean(in),
                readInt(in), readInt(in), in.readString(), readBoolean(in), readBoolean(in),
                readBoolean(in), in.readString(), in.readString(), in.readString(),
                in.readInt() == 0 ? null : Float.valueOf(in.readFloat()),
                in.readInt() == 0 ? null : ManageAutoRefill2.CREATOR.createFromParcel(in),
                in.readInt() == 0 ? null : PharmacyInfo3.CREATOR.createFromParcel(in),
                in.readInt() != 0, in.readString(), in.readInt() != 0, in.readInt() != 0,
                in.readInt() != 0, in.readInt() != 0);
    }

    @Override
    public Prescription2[] newArray(int size) {
        return new Prescription2[size];
    }
}
