/*
 * Picks an ApiCompat once, at class load: ImageLoader(6) from API 24 up, otherwise
 * UtilityFactoryLibraryCopies(12).
 */
package garteto;

import android.os.Build;

public abstract class ViewCompatHolder {
    public static final ApiCompat IMPL;

    static {
        IMPL = Build.VERSION.SDK_INT >= 24 ? new ImageLoader(6) : new UtilityFactoryLibraryCopies(12);
    }
}
