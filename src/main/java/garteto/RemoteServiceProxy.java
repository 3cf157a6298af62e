/*
 * Adds no members; passes the IBinder, interface name and version unchanged to kg7.
 */
package garteto;

import android.os.IBinder;

public final class RemoteServiceProxy extends kg7 implements t28 {
    public RemoteServiceProxy(IBinder remote, String interfaceName, int version) {
        super(remote, interfaceName, version);
    }
}
