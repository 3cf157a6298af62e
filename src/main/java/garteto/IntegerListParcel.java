/*
 * Parcelable holding a list of Integers. The list is written as variable-length field 1, nested
 * inside an outer block opened with 20293.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class IntegerListParcel extends ParcelableDefaults {
    public static final Parcelable.Creator<IntegerListParcel> CREATOR = new ParcelCreatorFactory(18);
    public final List ids;

    public IntegerListParcel(ArrayList ids) {
        this.ids = ids;
    }

    public static IntegerListParcel fromFirst(CodedValue... first) {
        ArrayList ids = new ArrayList(1);
        // Keeps only the code of the first argument; an empty argument array throws
        // ArrayIndexOutOfBoundsException.
        ids.add(Integer.valueOf(first[0].code));
        return new IntegerListParcel(ids);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int pos = HttpClientFactory.beginVariableData(parcel, 20293);
        List idList = this.ids;
        // A null list leaves field 1 out entirely, while an empty list writes the field with a
        // size of 0.
        if (idList != null) {
            int pos2 = HttpClientFactory.beginVariableData(parcel, 1);
            int size = idList.size();
            parcel.writeInt(size);
            int i = 0;
            for (; i < size; i++) {
                // Each element is unboxed, so a null element throws NullPointerException and a
                // non-Integer element throws ClassCastException.
                parcel.writeInt((Integer)idList.get(i));
            }
            // The inner field is finished before the outer block, so the nested positions close in
            // order.
            HttpClientFactory.finishVariableData(parcel, pos2);
        }
        HttpClientFactory.finishVariableData(parcel, pos);
    }
}
