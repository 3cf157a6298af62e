/*
 * Binder callback through which the measurement service returns upload batches. onTransact handles
 * only transaction code 2: it reads a ParcelableItemList, checks the parcel was fully read, and
 * passes the list on. onBatchesReceived stores the list in the shared AtomicReference and wakes
 * every thread waiting on that reference's monitor, so a waiter must synchronize on the same
 * object.
 */
package garteto;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallback extends BinderStub implements UploadBatchesListener {

    /**
     * Shared with the waiting side: it holds the received list and also serves as the lock and
     * wait/notify monitor.
     */
    public final AtomicReference callbackRef;
    public final MeasurementService owner;

    public UploadBatchesCallback(MeasurementService measurementService, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.callbackRef = atomicReference;
        this.owner = measurementService;
    }

    @Override
    public final boolean onTransact(int n, Parcel parcel, Parcel parcel2) {
        if (n == 2) {
            ParcelableItemList parcelableItemList = (ParcelableItemList) ParcelUtils.readParcelable(parcel, ParcelableItemList.CREATOR);
            ParcelUtils.validateParcelEnd(parcel);
            this.onBatchesReceived(parcelableItemList);
            return true;
        }
        // Transaction codes other than 2 are not handled and yield false.
        return false;
    }

    @Override
    public final void onBatchesReceived(ParcelableItemList parcelableItemList) {
        AtomicReference atomicReference = this.callbackRef;
        // notifyAll requires holding this monitor; without the synchronized block it throws
        // IllegalMonitorStateException.
        synchronized (atomicReference) {
            LogWriter logger = ((MeasurementHost) this.owner.host).logger;
            MeasurementHost.checkInitialized(logger);
            logger.debugLogger.log("[sgtm] Got upload batches from service. count", parcelableItemList.items.size());
            // The list is stored before waking waiters, so any woken thread sees it set.
            atomicReference.set(parcelableItemList);
            atomicReference.notifyAll();
            return;
        }
    }
}
