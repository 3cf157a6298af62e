/*
 * Saved view state adding a selected index and an expanded flag to ViewStateBase, written and read
 * through a Parcel.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends ViewStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR;
    public boolean isExpanded;
    public int selectedIndex;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads in the same order writeToParcel writes, after the base fields; the flag is stored
        // as an int, and any nonzero value means true.
        this.selectedIndex = parcel.readInt();
        this.isExpanded = (parcel.readInt() != 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.selectedIndex);
        parcel.writeInt((int)(this.isExpanded ? 1 : 0));
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    static {
        CREATOR = new SavedStateCreator(8);
    }
}
