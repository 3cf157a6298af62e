/*
 * Recreates SheetSavedState objects from a Parcel, passing along the class loader when the
 * two-argument method is called and null otherwise; the stored host is never read here.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class ParcelCreator2 implements Parcelable.ClassLoaderCreator {
    public final ShadowHost host;

    public ParcelCreator2(ShadowHost shadowHost) {
        this.host = shadowHost;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
        return new SheetSavedState(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of i nulls, as the Creator contract expects.
        return new SheetSavedState[i];
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        Intrinsics.checkNotNullParameter(parcel, "in");
        Intrinsics.checkNotNullParameter(classLoader, "loader");
        return new SheetSavedState(parcel, classLoader);
    }
}
