/*
 * Wraps a Bundle so it can be written to and read back from a Parcel. The reading constructor
 * attaches a given class loader to the read bundle.
 */
package garteto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable implements Parcelable {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new BundleCreator(4);
    public final Bundle bundle;

    @Override
    public final int describeContents() {
        return 0;
    }

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    public BundleParcelable(Parcel parcel, ClassLoader classLoader) {
        this.bundle = parcel.readBundle();
        // No loader is set when none is given, or when the parcel held a null bundle.
        if (classLoader == null || bundle == null) {
            return;
        }
        bundle.setClassLoader(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeBundle(this.bundle);
    }
}
