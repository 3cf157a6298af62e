/*
 * Binder callback for a list of trigger URIs. onTransact accepts only code 2; it reads a list of
 * TriggerUri from the parcel and hands it to onTriggerUrisReceived. That method publishes the list
 * in the shared AtomicReference.
 */
package garteto;

import android.os.Parcel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends BinderStub implements TriggerCallback {
    public final AtomicReference resultRef;

    public TriggerUrisCallbackStub(MeasurementService measurementService, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.resultRef = atomicReference;
    }

    @Override
    public final void onTriggerUrisReceived(List list) {
        AtomicReference atomicReference = this.resultRef;
        // notifyAll requires holding the reference's monitor, and it wakes threads waiting on that
        // same object.
        synchronized (atomicReference) {
            atomicReference.set(list);
            atomicReference.notifyAll();
        }
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i != 2) {
            return false;
        }
        List listCreateTypedArrayList = parcel.createTypedArrayList(TriggerUri.CREATOR);
        pl7.d(parcel);
        onTriggerUrisReceived(listCreateTypedArrayList);
        return true;
    }
}
