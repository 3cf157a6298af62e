package garteto;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** androidx ResourcesCompat.getFont(context, id): the font resource as a Typeface. */
public final class FontLoader2 {
    private FontLoader2() {
    }

    public static Typeface getFont(final Context context, final int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
