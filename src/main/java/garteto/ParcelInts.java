package garteto;

import android.os.Parcel;

/** Writes a present nullable Integer behind its int marker (the marker first, then the value). */
public final class ParcelInts {
    private ParcelInts() {
    }

    public static void writeWithMarker(Parcel parcel, int marker, Integer value) {
        parcel.writeInt(marker);
        parcel.writeInt(value);
    }
}
