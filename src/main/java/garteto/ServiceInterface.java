/*
 * Marker interface that extends Android's IInterface and declares no methods of its own.
 */
package garteto;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
