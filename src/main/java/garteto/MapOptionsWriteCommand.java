/*
 * Deferred action that sends map options to a remote map proxy. It copies the given bundle, adds
 * the hosting fragment's MapOptions argument if there is one, sends the copy in a transaction with
 * code 3, and then copies the result back into the caller's bundle. getApiVersion reports 1.
 */
package garteto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public final class MapOptionsWriteCommand implements DeferredLifecycleAction {
    public final MapLifecycleDelegate connection;
    public final Bundle options;

    public MapOptionsWriteCommand(MapLifecycleDelegate mapLifecycleDelegate, Bundle bundle) {
        this.connection = mapLifecycleDelegate;
        this.options = bundle;
    }

    @Override
    public final int getApiVersion() {
        return 1;
    }

    @Override
    public final void execute() {
        InsetsBounds insetsBounds = (InsetsBounds) this.connection.delegate;
        Bundle bundle = this.options;
        // getClass() forces a null check on the delegate before any work starts.
        insetsBounds.getClass();
        try {
            Bundle bundle2 = new Bundle();
            // Work is done on a copy, so the caller's bundle is written back only after the
            // transaction returns without a RemoteException.
            HttpClientFactory.copyInto(bundle, bundle2);
            Bundle arguments = ((BaseFragment4) insetsBounds.fragment).arguments;
            if (arguments != null && arguments.containsKey("MapOptions")) {
                HttpClientFactory.putParcelable(bundle2, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            BaseBinderProxy remoteMapProxy = (RemoteMapProxy) insetsBounds.remote;
            Parcel parcel = remoteMapProxy.obtainRequest();
            ParcelWriter.writeParcelable(parcel, bundle2);
            remoteMapProxy.transactVoid(parcel, 3);
            HttpClientFactory.copyInto(bundle2, bundle);
        } catch (RemoteException e) {
            // A failed remote call is rethrown unchecked, wrapped with the code 8.
            throw new CoroutineSignal(e, 8);
        }
    }
}
