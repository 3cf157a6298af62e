package garteto;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** ContextCompat.getDrawable under the name the step indicators call it by. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Sorts the request screen's drug suggestions in place by name (nulls first), before the
     * adapter gets them (RequestPrescriptionCallback).
     */
    public static void sortList(java.util.List<com.ixrilix.modules.dpc.api.DrugRequestModel> list) {
        if (list.size() > 1) {
            java.util.Collections.sort(list, (a, b) -> kotlin.comparisons.ComparisonsKt.compareValues(a.getName(), b.getName()));
        }
    }

    /**
     * kotlin.jvm.internal.TypeIntrinsics.asMutableList under the name the calendar page calls it by:
     * the list as a mutable list (a read-only Kotlin list throws ClassCastException).
     */
    public static java.util.List update(Object list) {
        return kotlin.jvm.internal.TypeIntrinsics.asMutableList(list);
    }
}
