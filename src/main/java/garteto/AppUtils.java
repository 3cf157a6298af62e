package garteto;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import kotlin.comparisons.ComparisonsKt;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

/**
 * Static helpers the app calls under one name; each hands on to the Kotlin runtime or the Maps
 * library.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Null sorts first, otherwise natural order. */
    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** Rounds half up to the nearest int. */
    public static int roundHalfUp(float value) {
        return MathKt.roundToInt(value);
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    public static long roundToLong(double value) {
        return MathKt.roundToLong(value);
    }

    public static boolean isNullOrBlank(String value) {
        return value == null || StringsKt.isBlank(value);
    }

    /** Throws NullPointerException with message when value is null. */
    public static <T> T checkNotNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return BitmapDescriptorFactory.defaultMarker(hue);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static BitmapDescriptor bitmapIcon(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
