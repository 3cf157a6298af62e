/*
 * Saves one checked flag alongside the base view state. It is written to the Parcel as 1 or 0
 * after the base fields and read back in the same order.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedBooleanState extends ViewStateBase
{
    public static final Parcelable.Creator<SavedBooleanState> CREATOR;
    public boolean checked;
    
    static {
        CREATOR = new q96(4);
    }
    
    public SavedBooleanState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            SavedBooleanState.class.getClassLoader();
        }
        // Any value other than 1 reads as false, so 0 and any other stray value both restore as
        // unchecked.
        this.checked = (parcel.readInt() == 1);
    }
    
    public SavedBooleanState(final Parcelable parcelable) {
        super(parcelable);
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.checked ? 1 : 0);
    }
}
