/*
 * Interpolator with three curves picked by variant: a decaying cosine wobble, a fifth-power
 * ease-in, and for other variants a fifth-power ease-out.
 */
package garteto;

import android.view.animation.Interpolator;

public final class EasingInterpolator implements Interpolator {
    public final int variant;

    public EasingInterpolator(int i) {
        this.variant = i;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        switch (this.variant) {
            case 0:
                // Damped oscillation settling at 1
                double d = Math.pow(2.718281828459045, -f / 0.1) * -1.0;
                return (float) (Math.cos(10.0 * f) * d + 1);
            case 1:
                return f * f * f * f * f;
            default:
                // Mirrored ease-out: f=0 gives 0, f=1 gives 1, f=0.5 gives about 0.97.
                float f1 = f - 1.0f;
                return (f1 * f1 * f1 * f1 * f1) + 1.0f;
        }
    }
}
