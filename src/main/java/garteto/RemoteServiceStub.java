/*
 * Abstract Binder base for RemoteService that defines a transaction code constant, set to 0 when
 * the class loads.
 */
package garteto;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteServiceStub extends Binder implements RemoteService, IInterface {
    public static final int TRANSACTION_CODE;

    static {
        TRANSACTION_CODE = 0;
    }
}
