package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Reads list elements from a parcel one at a time. */
public final class ParcelListHelper {
    private ParcelListHelper() {
    }

    /** Reads one element with the creator, adds it to the list and returns the next index. */
    @SuppressWarnings("unchecked")
    public static <T> int addFromParcel(Parcelable.Creator<T> creator, Parcel parcel, List list, int index, int step) {
        list.add(creator.createFromParcel(parcel));
        return index + step;
    }
}
