/*
 * Parcelable holder for an IntentSender, a fill-in Intent, and the flag mask and values to start
 * it with. writeToParcel writes the four fields in a fixed order, and CREATOR, built from
 * ParcelCreatorLibraryCopies, is what the platform uses to rebuild instances from a parcel.
 */
package garteto;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class IntentSenderRequest implements Parcelable {
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new ParcelCreatorLibraryCopies(14);

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");

        // Parcel data carries no field names, so whatever reads it back must take the fields in
        // exactly this order.
        dest.writeParcelable(this.intentSender, flags);
        dest.writeParcelable(this.fillInIntent, flags);
        dest.writeInt(this.flagsMask);
        dest.writeInt(this.flagsValues);
    }
}
