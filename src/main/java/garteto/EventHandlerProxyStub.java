/*
 * Answers Binder transactions for the named interface descriptor and forwards them to a local
 * EventHandler. Code 1 unmarshals two strings, an optional Bundle and a long, in that order, then
 * calls onEvent. Code 2 replies with the delegate's identity hash. onTransact returns false for
 * any other code.
 */
package garteto;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerProxyStub extends BinderStub implements EventHandlerInterface {
    public final EventHandler delegate;

    public EventHandlerProxyStub(EventHandler delegate) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.delegate = delegate;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            // The reads must follow the caller's write order: string, string, Bundle, long.
            String readString = data.readString();
            String readString2 = data.readString();
            Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
            long readLong = data.readLong();
            ParcelUtils.checkNoDataAvail(data);
            // The long is read last from the parcel but passed first to onEvent.
            onEvent(readLong, bundle, readString, readString2);
            reply.writeNoException();
            return true;
        }
        if (code != 2) {
            return false;
        }
        int identityHash = getIdentityHash();
        reply.writeNoException();
        reply.writeInt(identityHash);
        return true;
    }

    @Override
    public final int getIdentityHash() {
        // The hash comes from the delegate, not the stub, so two stubs around the same handler
        // report the same value.
        return System.identityHashCode(this.delegate);
    }

    @Override
    public final void onEvent(long eventTimeInMillis, Bundle intentExtras, String bundleExtra, String intentAction) {
        this.delegate.handleEvent(eventTimeInMillis, intentExtras, bundleExtra, intentAction);
    }
}
