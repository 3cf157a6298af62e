/*
 * Client side of the binder interface named by the descriptor string passed to the base class.
 * Every method follows the same path: obtainRequest supplies a parcel, the arguments are written
 * in a fixed order, and the parcel is sent with a method-specific transaction code. Methods with
 * no result use transactVoid. The others use transactForReplyUnchecked, read one value from the
 * reply and recycle it before returning. The write order and codes must match what the remote
 * service reads, so reordering writes or changing a code breaks the call.
 */
package garteto;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxyBase implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 4);
    }

    @Override
    public final void beginSession(RemoteContext remoteContext) {
        // beginSession, initialize, onDeviceReady, resetAnalyticsData, resetAnalyticsDataAll,
        // disconnectSession and endSession all send only the context. They differ solely in
        // transaction code.
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        transactVoid(obtainRequest, 27);
    }

    @Override
    public final List fetchUserProperties(String str, String str2, boolean z, RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        // Both strings are written before the flag, and the context is written last.
        obtainRequest.writeString(str);
        obtainRequest.writeString(str2);
        ClassLoader classLoader = ParcelUtils.loader;
        // The boolean crosses the binder as an int, 1 for true and 0 for false.
        obtainRequest.writeInt(z ? 1 : 0);
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        Parcel transactForReplyUnchecked = transactForReplyUnchecked(obtainRequest, 14);
        // The reply is read as a typed list built by UserAttributeValue.CREATOR. The reply parcel
        // is recycled once the list exists, so nothing may read it afterwards.
        ArrayList createTypedArrayList = transactForReplyUnchecked.createTypedArrayList(UserAttributeValue.CREATOR);
        transactForReplyUnchecked.recycle();
        return createTypedArrayList;
    }

    @Override
    public final String getAppInstanceId(RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        Parcel transactForReplyUnchecked = transactForReplyUnchecked(obtainRequest, 11);
        // The only reply value is a string, which comes back as null if the remote side wrote
        // null.
        String readString = transactForReplyUnchecked.readString();
        transactForReplyUnchecked.recycle();
        return readString;
    }

    @Override
    public final List getConditionalEvents(String str, String str2, RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeString(str);
        obtainRequest.writeString(str2);
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        Parcel transactForReplyUnchecked = transactForReplyUnchecked(obtainRequest, 16);
        // Same list shape as the property lookups, but built with ConditionalUserProperty.CREATOR.
        ArrayList createTypedArrayList = transactForReplyUnchecked.createTypedArrayList(ConditionalUserProperty.CREATOR);
        transactForReplyUnchecked.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getConditionalPropertiesByOrigin(String str, String str2, String str3) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeString(null);
        obtainRequest.writeString(str2);
        obtainRequest.writeString(str3);
        // No context is written for this lookup; the three string slots make up the whole request.
        Parcel transactForReplyUnchecked = transactForReplyUnchecked(obtainRequest, 17);
        ArrayList createTypedArrayList = transactForReplyUnchecked.createTypedArrayList(ConditionalUserProperty.CREATOR);
        transactForReplyUnchecked.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void initialize(RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        transactVoid(obtainRequest, 4);
    }

    @Override
    public final void logEventTimestamp(long j, String str, String str2, String str3) {
        Parcel obtainRequest = obtainRequest();
        // The timestamp goes first as a long, followed by three strings, with no context and no
        // reply.
        obtainRequest.writeLong(j);
        obtainRequest.writeString(str);
        obtainRequest.writeString(str2);
        obtainRequest.writeString(str3);
        transactVoid(obtainRequest, 10);
    }

    @Override
    public final void onDeviceReady(RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        transactVoid(obtainRequest, 26);
    }

    @Override
    public final byte[] performBatch(String str, EventParcel eventParcel) {
        Parcel obtainRequest = obtainRequest();
        // The event is written before the string, the reverse of the parameter order. The reply is
        // raw bytes from createByteArray.
        ParcelUtils.writeParcelable(obtainRequest, eventParcel);
        obtainRequest.writeString(str);
        Parcel transactForReplyUnchecked = transactForReplyUnchecked(obtainRequest, 9);
        byte[] createByteArray = transactForReplyUnchecked.createByteArray();
        transactForReplyUnchecked.recycle();
        return createByteArray;
    }

    @Override
    public final void performAction(RemoteContext remoteContext, Bundle bundle, TriggerCallback triggerCallback) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        ParcelUtils.writeParcelable(obtainRequest, bundle);
        // The callback goes last, through writeNullable rather than writeParcelable, after the
        // context and the bundle.
        ParcelUtils.writeNullable(obtainRequest, triggerCallback);
        transactVoid(obtainRequest, 31);
    }

    @Override
    public final List getUserProperties(String str, String str2, String str3, boolean z) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeString(null);
        obtainRequest.writeString(str2);
        obtainRequest.writeString(str3);
        ClassLoader classLoader = ParcelUtils.loader;
        obtainRequest.writeInt(z ? 1 : 0);
        // Like fetchUserProperties but with no context. The flag still follows the three strings.
        Parcel transactForReplyUnchecked = transactForReplyUnchecked(obtainRequest, 15);
        ArrayList createTypedArrayList = transactForReplyUnchecked.createTypedArrayList(UserAttributeValue.CREATOR);
        transactForReplyUnchecked.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void requestEvents(RemoteContext remoteContext, IntegerListParcel integerListParcel, ResultCallback resultCallback) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        // The integer list follows the context, and the callback goes last through writeNullable.
        ParcelUtils.writeParcelable(obtainRequest, integerListParcel);
        ParcelUtils.writeNullable(obtainRequest, resultCallback);
        transactVoid(obtainRequest, 29);
    }

    @Override
    public final void registerListener(RemoteContext remoteContext, EventListener eventListener) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        // The listener is written as a parcelable after the context, and no reply is read.
        ParcelUtils.writeParcelable(obtainRequest, eventListener);
        transactVoid(obtainRequest, 30);
    }

    @Override
    public final void resetAnalyticsData(RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        transactVoid(obtainRequest, 25);
    }

    @Override
    public final void resetAnalyticsDataAll(RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        transactVoid(obtainRequest, 20);
    }

    @Override
    public final ServiceResult queryServiceInfo(RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        Parcel transactForReplyUnchecked = transactForReplyUnchecked(obtainRequest, 21);
        // A single ServiceResult is read from the reply with its CREATOR before the reply is
        // recycled.
        ServiceResult serviceResult = (ServiceResult) ParcelUtils.readParcelable(transactForReplyUnchecked, ServiceResult.CREATOR);
        transactForReplyUnchecked.recycle();
        return serviceResult;
    }

    @Override
    public final void sendBundle(Bundle bundle, RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        // sendBundle and sendEvent write the payload first and the context second, unlike the
        // context-first calls.
        ParcelUtils.writeParcelable(obtainRequest, bundle);
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        transactVoid(obtainRequest, 19);
    }

    @Override
    public final void sendEvent(EventParcel eventParcel, RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, eventParcel);
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        transactVoid(obtainRequest, 1);
    }

    @Override
    public final void setConditionalProperty(ConditionalUserProperty conditionalUserProperty, RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        // The property setters also write the value before the context.
        ParcelUtils.writeParcelable(obtainRequest, conditionalUserProperty);
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        transactVoid(obtainRequest, 12);
    }

    @Override
    public final void setUserProperty(UserAttributeValue userAttributeValue, RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, userAttributeValue);
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        transactVoid(obtainRequest, 2);
    }

    @Override
    public final void disconnectSession(RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        transactVoid(obtainRequest, 6);
    }

    @Override
    public final void endSession(RemoteContext remoteContext) {
        Parcel obtainRequest = obtainRequest();
        ParcelUtils.writeParcelable(obtainRequest, remoteContext);
        transactVoid(obtainRequest, 18);
    }
}
