package garteto;

import android.os.IBinder;

/**
 * Binds a remote IBinder, an interface descriptor and a version into a ServiceInterface proxy
 * through its base class.
 */
public final class ServiceBinderProxy extends BinderProxyBase implements ServiceInterface {

	public ServiceBinderProxy(IBinder remote, String descriptor, int version) {
		super(remote, descriptor, version);
	}

}
