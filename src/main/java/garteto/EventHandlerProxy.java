/*
 * Client-side binder proxy for an event handler interface. Each method fills a request Parcel from
 * the base class and sends it as a numbered transaction over the wrapped IBinder.
 */
package garteto;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventHandlerProxy extends BinderProxyBase implements IEventHandler {
    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", 4);
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {
        // The write order of origin, name, bundle and then timestamp is the wire format. It must
        // match the order the receiving side reads, whatever the Java parameter order.
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeString(origin);
        obtainRequest.writeString(name);
        ParcelUtils.writeBundle(obtainRequest, bundle);
        obtainRequest.writeLong(timestamp);
        transactVoid(obtainRequest, 1);
    }

    @Override
    public final int getVersion() {
        // Transaction 2 returns a reply Parcel, which is recycled after its int is read so it goes
        // back to the pool.
        Parcel transactForReplyUnchecked = transactForReplyUnchecked(obtainRequest(), 2);
        int readInt = transactForReplyUnchecked.readInt();
        transactForReplyUnchecked.recycle();
        return readInt;
    }
}
