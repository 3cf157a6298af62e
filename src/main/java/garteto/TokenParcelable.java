/*
 * Parcelable value holding a flag, a label and two int codes. writeToParcel writes them as four
 * numbered fields through ServiceCallFactory$Companion helpers, framed by beginObject and
 * finishObject. CREATOR comes from ParcelCreatorFactory(22).
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenParcelable extends ParcelableDefaults {
    public static final Parcelable.Creator<TokenParcelable> CREATOR = new ParcelCreatorFactory(22);
    public final boolean flag;
    public final String label;
    public final int state;
    public final int kind;

    public TokenParcelable(String label, int i, int i2, boolean z) {
        this.flag = z;
        this.label = label;
        // kind and state are stored as ordinalOf(i) and fromOrdinal(i2) minus one, not the raw
        // ints given. writeToParcel writes these converted values.
        this.kind = ZipUtils.ordinalOf(i) - 1;
        this.state = ViewTreeOwnersKt.fromOrdinal(i2) - 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ServiceCallFactory$Companion.beginObject(parcel, 20293);
        // Fields go out with ids 1 to 4 in field order. Each int field gets its own writeHeader
        // call before the value, while writeString takes the id directly.
        ServiceCallFactory$Companion.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ServiceCallFactory$Companion.writeString(parcel, 2, this.label);
        ServiceCallFactory$Companion.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.kind);
        ServiceCallFactory$Companion.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.state);
        ServiceCallFactory$Companion.finishObject(parcel, start);
    }
}
