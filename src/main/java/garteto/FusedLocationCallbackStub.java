/*
 * Dispatches incoming Binder transactions to the FusedLocationCallback methods that subclasses
 * implement.
 */
package garteto;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
    }

    @Override
    public final boolean onTransact(Parcel parcel, int i) {
        // Code 1 reads one LocationResultParcel and checks the parcel before the callback runs.
        // Code 2 carries no payload. Any other code returns false.
        if (i == 1) {
            LocationResultParcel locationResult = (LocationResultParcel) ParcelHelper.readParcelable(parcel, LocationResultParcel.CREATOR);
            ParcelHelper.checkNoDataAvail(parcel);
            onLocationResult(locationResult);
        } else {
            if (i != 2) {
                return false;
            }
            onLocationAvailability();
        }
        return true;
    }
}
