/*
 * Marker interface adding no methods to Android's IInterface contract.
 */
package garteto;

import android.os.IInterface;

public interface ServiceInterface2 extends IInterface {
}
