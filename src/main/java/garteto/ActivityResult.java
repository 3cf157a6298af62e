/*
 * Holds an activity's result code and optional Intent, and writes them to a Parcel in a fixed
 * order: the code, a 0 or 1 presence flag, then the Intent only when it is present. CREATOR must
 * read them back in that same order.
 */
package garteto;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreatorLibraryCopies(1);

    public final int resultCode;
    public final Intent data;

    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Code -1 prints as RESULT_OK and 0 as RESULT_CANCELED. Any other code prints as its
        // number, so 5 gives resultCode=5.
        StringBuilder builder = new StringBuilder("ActivityResult{resultCode=");
        builder.append(this.resultCode != Activity.RESULT_OK ? this.resultCode != Activity.RESULT_CANCELED ? String.valueOf(this.resultCode) : "RESULT_CANCELED" : "RESULT_OK");
        builder.append(", data=");
        builder.append(this.data);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        KotlinIntrinsics.checkNotNullParameter("dest", parcel);
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        // The flag tells a reader whether Intent bytes follow.
        parcel.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(parcel, flags);
        }
    }
}
