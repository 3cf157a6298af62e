/*
 * A binder proxy whose notifyUpdate passes a request from obtainRequest to sendOneway. The binder,
 * descriptor string and int go to BinderProxyBase unchanged.
 */
package garteto;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteServiceProxy2 extends BinderProxyBase implements RemoteLocationCallback {
    @Override
    public final void notifyUpdate() throws RemoteException {
        sendOneway(obtainRequest());
    }

    public RemoteServiceProxy2(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
