/*
 * Parcelable that holds a version code, two binders, a pending intent and a tag, written as a
 * block of numbered fields. CREATOR builds instances back from a parcel.
 */
package garteto;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionAuthParcel extends ParcelableDefaults {
    public static final Parcelable.Creator<SessionAuthParcel> CREATOR = new ParcelCreatorFactory(5);
    public final IBinder callbackBinder;
    public final PendingIntent pendingIntent;
    public final IBinder serviceBinder;
    public final String tag;
    public final int versionCode;

    public SessionAuthParcel(int i, IBinder iBinder, IBinder iBinder2, PendingIntent pendingIntent, String str) {
        this.versionCode = i;
        this.callbackBinder = iBinder;
        this.serviceBinder = iBinder2;
        this.pendingIntent = pendingIntent;
        this.tag = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns the block's start position, which endHeader needs to close the
        // block. Every field write must therefore sit between these two calls.
        int beginHeader = HttpClientFactory.beginHeader(parcel, 20293);
        // Field 1 gets an explicit header declaring a 4-byte int before the raw writeInt.
        HttpClientFactory.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        HttpClientFactory.writeBinder(parcel, 2, this.callbackBinder);
        HttpClientFactory.writeBinder(parcel, 3, this.serviceBinder);
        HttpClientFactory.writeParcelable(parcel, 4, this.pendingIntent, i);
        HttpClientFactory.writeString(parcel, 6, this.tag);
        HttpClientFactory.endHeader(parcel, beginHeader);
    }
}
