package garteto;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** androidx.appcompat.content.res.AppCompatResources, under the name the binding classes call. */
public final class iv6 {
    private iv6() {
    }

    /** AppCompatResources.getDrawable. */
    public static Drawable F(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
