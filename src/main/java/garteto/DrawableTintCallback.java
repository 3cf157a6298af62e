/*
 * Keeps an animated drawable tinted from the holder's TintSource; with no tint list neither
 * callback changes the drawable.
 */
package garteto;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class DrawableTintCallback extends Animatable2.AnimationCallback {
    public final TintStateHolder holder;

    public DrawableTintCallback(TintStateHolder holder) {
        this.holder = holder;
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        // At the end the whole ColorStateList is set, so the tint follows later state changes.
        ColorStateList colorStateList = this.holder.dataSource.tintList;
        if (colorStateList != null) {
            drawable.setTintList(colorStateList);
        }
    }

    @Override // android.graphics.drawable.Animatable2.AnimationCallback
    public final void onAnimationStart(Drawable drawable) {
        TintSource tintSource = this.holder.dataSource;
        ColorStateList colorStateList = tintSource.tintList;
        if (colorStateList != null) {
            // While the animation runs, one colour is used: the list's colour for the source's
            // drawableState, or its default colour when no state matches.
            drawable.setTint(colorStateList.getColorForState(tintSource.drawableState,
                    colorStateList.getDefaultColor()));
        }
    }
}
