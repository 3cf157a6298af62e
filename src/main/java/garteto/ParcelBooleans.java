package garteto;

import android.os.Parcel;

/** Writes a present nullable Boolean behind its int marker: the marker, then 1 for true or 0 for false. */
public final class ParcelBooleans {
    private ParcelBooleans() {
    }

    public static void writeWithMarker(Parcel parcel, int marker, Boolean value) {
        parcel.writeInt(marker);
        parcel.writeInt(value ? 1 : 0);
    }
}
