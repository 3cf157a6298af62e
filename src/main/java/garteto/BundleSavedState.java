/*
 * Saved view state that carries one Bundle after the state its superclass writes. Reading and
 * writing happen in the same order.
 */
package garteto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState extends ViewStateBase {
    public static final Parcelable.Creator<BundleSavedState> CREATOR = new SavedStateCreator(5);
    public Bundle bundleState;

    public BundleSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public BundleSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null loader falls back to this class's own loader, so the bundle's contents can still
        // be unmarshalled.
        if (classLoader == null) {
            classLoader = getClass().getClassLoader();
        }
        this.bundleState = parcel.readBundle(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The superclass state must be written first, matching the read order in the Parcel
        // constructor.
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.bundleState);
    }
}
