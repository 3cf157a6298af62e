/*
 * Parcelable record of seven values written in the safe-parcelable field layout, with field ids 1
 * to 7 in the order they are written. Reading goes through the CREATOR built by
 * ParcelCreatorFactory.
 */
package garteto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class RecordParcelable extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<RecordParcelable> CREATOR;
    public final long timestamp;
    public byte[] payload;
    public final String name;
    public final Bundle extras;
    public final int code;
    public final long duration;
    public String label;

    static {
        CREATOR = (Parcelable.Creator)new ParcelCreatorFactory(17);
    }

    public RecordParcelable(final long timestamp, final byte[] payload, final String name, final Bundle extras, final int code, final long duration, final String label) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.name = name;
        this.extras = extras;
        this.code = code;
        this.duration = duration;
        this.label = label;
    }

    /**
     * Wraps all fields in one block, opened by beginVariableData and closed by finishVariableData
     * with the value it returned. Fixed-size fields get a header carrying their byte size: 8 for
     * the longs and 4 for the int.
     */
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int skip1 = ClientConfigProvider.beginVariableData(parcel, 20293);
        ClientConfigProvider.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.timestamp);
        final byte[] payload = this.payload;
        // A null payload writes nothing at all for field 2.
        if (payload != null) {
            final int skip2 = ClientConfigProvider.beginVariableData(parcel, 2);
            parcel.writeByteArray(payload);
            ClientConfigProvider.finishVariableData(parcel, skip2);
        }
        ClientConfigProvider.writeString(parcel, 3, this.name);
        ClientConfigProvider.writeBundle(parcel, 4, this.extras);
        ClientConfigProvider.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.code);
        ClientConfigProvider.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.duration);
        ClientConfigProvider.writeString(parcel, 7, this.label);
        ClientConfigProvider.finishVariableData(parcel, skip1);
    }
}
