/*
 * Contract for a host that exposes its context, an active flag, and an indicator drawable with a
 * settable level.
 */
package garteto;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface DrawableHost {
    Context getContext();

    Drawable getIndicatorDrawable();

    boolean isActive();

    void setIndicatorDrawable(Drawable drawable, int i);

    void setIndicatorLevel(int i);
}
