package garteto;

import android.os.Parcel;

/** Parcel writes of the app's models. */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** Writes a present nullable Integer behind its int marker (the marker first, then the value). */
    public static void writeNonNullInt(Parcel parcel, int marker, Integer value) {
        parcel.writeInt(marker);
        parcel.writeInt(value);
    }
}
