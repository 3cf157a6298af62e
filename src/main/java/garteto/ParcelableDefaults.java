/*
 * Gives subclasses a fixed describeContents of 0, flagging no file descriptors.
 */
package garteto;

import android.os.Parcelable;

public abstract class ParcelableDefaults implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
