/*
 * Shared interpolator instances, created once when the class loads, plus linear interpolation
 * helpers for floats and ints. The range overload rescales its fraction and hands it to the plain
 * float lerp.
 */
package garteto;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final CurveInterpolator accelerateCurve = new CurveInterpolator(1);
    public static final CurveInterpolator decelerateCurve = new CurveInterpolator(0);
    public static final CurveInterpolator standardCurve = new CurveInterpolator(CurveInterpolator.STANDARD_TYPE);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(final float startValue, final float endValue, final float fraction) {
        return FloatMath.interpolate(endValue, startValue, fraction, startValue);
    }

    // Maps fraction from [startFraction, endFraction] onto the values, clamped at both ends.
    public static float lerp(final float startValue, final float endValue, final float startFraction, final float endFraction, final float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        // Only reached when startFraction < fraction < endFraction, so the divisor is positive.
        // For example, a range of 0.2..0.6 and a fraction of 0.4 give (0.4 - 0.2) / 0.4 = 0.5.
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    public static int lerp(final int startValue, final float fraction, final int endValue) {
        // Rounds the scaled difference before adding startValue; for example, 10 to 20 at 0.25
        // gives round(2.5) = 3, so the result is 13.
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
