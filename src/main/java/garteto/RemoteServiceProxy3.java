/*
 * Client-side proxy over an IBinder that sends prepared parcels and returns the reply parcel.
 */
package garteto;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy3 implements RemoteService, IInterface {
    public final IBinder remote;

    public RemoteServiceProxy3(IBinder iBinder) {
        this.remote = iBinder;
    }

    // Sends the transaction and always recycles the outgoing parcel.
    public final Parcel transactAndRecycle(Parcel data, int transactionCode) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flags of 0 make a blocking two-way call. readException rethrows any exception the
            // remote side wrote into the reply.
            this.remote.transact(transactionCode, data, obtain, 0);
            obtain.readException();
        } catch (RuntimeException runtimeException) {
            obtain.recycle();
            throw runtimeException;
        } finally {
            data.recycle();
        }
        // The caller owns the returned reply and must recycle it.
        return obtain;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
