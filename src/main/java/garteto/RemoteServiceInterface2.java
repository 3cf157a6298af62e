/*
 * Marker interface that extends IInterface and adds no methods of its own.
 */
package garteto;

import android.os.IInterface;

public interface RemoteServiceInterface2 extends IInterface {
}
