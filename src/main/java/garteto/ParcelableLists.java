/*
 * Parcelable pair of a string list and an item list; writeToParcel writes them in the order the
 * Parcel constructor reads them, strings first, and the two orders must stay matched.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableLists implements Parcelable {

    public final ArrayList<String> strings;
    public final ArrayList<ParcelableItem> items;

    public static final Creator<ParcelableLists> CREATOR = new ParcelCreators(5);

    public ParcelableLists(Parcel parcel) {
        this.strings = parcel.createStringArrayList();
        this.items = parcel.createTypedArrayList(ParcelableItem.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(this.strings);
        parcel.writeTypedList(this.items);
    }
}
