/*
 * Holds a zero default delay for slide or scroll motion; its static block reads a shared linear
 * interpolator and builds a main-looper handler when the class loads.
 */
package garteto;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class AnimationConstants {
    public static final int SLIDE_OR_SCROLL_DEFAULT_DELAY = 0;

    static {
        LinearInterpolator interpolator = Interpolators.linearInterpolator;
        new Handler(Looper.getMainLooper(), new MainHandlerCallback(0));
    }
}
