/*
 * Carries bottom sheet settings across view state save and restore. One constructor snapshots five
 * values from a BottomSheetBehavior. writeToParcel appends them after the superclass state, and
 * the Parcel constructor reads them back. The read order must match the write order exactly,
 * because the parcel carries no field tags.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends ViewStateBase {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new SavedStateCreator(1);
    public final int peekHeight;
    public final int state;
    public final boolean hideable;
    public final boolean skipCollapsed;
    public final boolean fitToContents;

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.peekHeight = parcel.readInt();
        this.state = parcel.readInt();
        // Booleans travel as ints, and only 1 reads back as true.
        this.hideable = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Superclass state goes first, matching the super(parcel, classLoader) call that reads it
        // before these fields.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.state);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
    }

    public BottomSheetSavedState(BottomSheetBehavior bottomSheetBehavior) {
        // The snapshot starts from AbsSavedState.EMPTY_STATE, so it nests no parent view state.
        super(AbsSavedState.EMPTY_STATE);
        this.peekHeight = bottomSheetBehavior.d0;
        this.state = bottomSheetBehavior.u;
        this.hideable = bottomSheetBehavior.r;
        this.skipCollapsed = bottomSheetBehavior.Y;
        this.fitToContents = bottomSheetBehavior.Z;
    }
}
