/*
 * Receives binder transactions for a location listener interface and turns them into tasks on a
 * delegate's executor. Transaction 1 carries a Location, transaction 2 asks for removal, and any
 * other code is reported as not handled. setDelegate swaps the target delegate under the adapter's
 * lock.
 */
package garteto;

import android.location.Location;
import android.os.Parcel;

public final class LocationListenerStub extends BinderStubBase implements ServiceInterface2 {
    public static final int STUB_VERSION;
    public final CallbackAdapter listener;

    static {
        STUB_VERSION = 0;
    }

    public LocationListenerStub(CallbackAdapter callbackAdapter) {
        super("com.google.android.gms.location.ILocationListener", 2);
        this.listener = callbackAdapter;
    }

    @Override
    public final boolean dispatchTransaction(Parcel parcel, int i) {
        if (i == 1) {
            // The Location is read from the parcel with its CREATOR, then wrapped for delivery on
            // the delegate's executor.
            Location location = (Location) ParcelUtils.readParcelable(parcel, Location.CREATOR);
            ParcelUtils.finishParcel(parcel);
            CallbackAdapter callbackAdapter = this.listener;
            LocationDelegate delegate = callbackAdapter.getDelegate();
            TaggedValue2 taggedValue2 = new TaggedValue2(12, location);
            delegate.getClass();
            delegate.executor.execute(new CallbackTask(17, delegate, taggedValue2));
            return true;
        }
        if (i != 2) {
            return false;
        }
        dispatchRemoval();
        return true;
    }

    public final void setDelegate(LocationDelegate locationDelegate) {
        CallbackAdapter callbackAdapter = this.listener;
        synchronized (callbackAdapter) {
            LocationDelegate locationDelegate2 = (LocationDelegate) callbackAdapter.target;
            // Setting the same delegate again does nothing; otherwise the old delegate has its
            // callback and owner cleared before it is replaced, so it no longer points back.
            if (locationDelegate2 == locationDelegate) {
                return;
            }
            locationDelegate2.callback = null;
            locationDelegate2.owner = null;
            callbackAdapter.target = locationDelegate;
        }
    }

    public final void dispatchRemoval() {
        LocationDelegate delegate = this.listener.getDelegate();
        CallbackAdapter task = new CallbackAdapter(this);
        delegate.getClass();
        delegate.executor.execute(new CallbackTask(17, delegate, task));
    }
}
