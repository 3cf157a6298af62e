/*
 * Binder interface with one remote call, notifyUpdate, which may throw RemoteException.
 */
package garteto;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteLocationCallback extends IInterface {
    void notifyUpdate() throws RemoteException;
}
