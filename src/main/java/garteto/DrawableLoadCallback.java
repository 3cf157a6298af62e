/*
 * Callback that receives a Drawable once it has been loaded.
 */
package garteto;

import android.graphics.drawable.Drawable;

public interface DrawableLoadCallback
{
    void onDrawableLoaded(final Drawable drawable);
}
