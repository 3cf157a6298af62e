package garteto;

import android.os.Parcel;

/**
 * Parcel helpers of the app's Parcelable classes.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** Writes the leading int (1 marks a present value), then the value itself. */
    public static void writeIntValue(final Parcel dest, final int marker, final Integer value) {
        dest.writeInt(marker);
        dest.writeInt(value.intValue());
    }
}
