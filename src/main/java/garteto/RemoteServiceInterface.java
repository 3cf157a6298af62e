/*
 * Marker type for a binder interface; it adds nothing to IInterface.
 */
package garteto;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface
{
}
