/*
 * Final RemoteInterface whose construction and behaviour come entirely from BinderProxyBase.
 */
package garteto;

import android.os.IBinder;

public final class BinderProxy extends BinderProxyBase implements RemoteInterface {
    public BinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
