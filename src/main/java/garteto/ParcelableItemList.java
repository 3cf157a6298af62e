/*
 * Parcelable wrapper for a list of items, written as one list field inside a header block and read
 * back through the creator from ParcelCreatorFactory.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableItemList extends ParcelableDefaults {
    public static final Parcelable.Creator<ParcelableItemList> CREATOR = new ParcelCreatorFactory(19);
    public final List items;

    public ParcelableItemList(ArrayList arrayList) {
        // Keeps the given list itself, not a copy, so later changes to it show up in what is
        // written.
        this.items = arrayList;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = HttpClientFactory.beginHeader(parcel, 20293);
        HttpClientFactory.writeList(parcel, 1, this.items);
        // The position returned by beginHeader must be passed back here, so any new field writes
        // belong between these two calls.
        HttpClientFactory.finishHeader(parcel, headerStart);
    }
}
