/*
 * Binder proxy implementing RequestService by serialising each request into a parcel and sending
 * it.
 */
package garteto;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteRequestProxy extends BinderProxyBase implements RequestService {
	public RemoteRequestProxy(IBinder remote, String interfaceDescriptor, int version) {
		super(remote, interfaceDescriptor, version);
	}

	/**
	 * Parcel comes from obtainRequest, ParcelUtils.write fills it, then sendOneway dispatches it.
	 */
	@Override public void sendRequest(ParcelableItemList request) throws RemoteException {
		Parcel _data = obtainRequest();
		ParcelUtils.write(_data, request);
		sendOneway(_data);
	}
}
