/*
 * Holds one animation's type, duration, optional interpolator and current raw progress, and maps
 * that progress through the interpolator when asked; subclasses extend it.
 */
package garteto;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class AnimationState {
    public final int type;
    /**
     * Raw, uninterpolated fraction written by setProgress and read by getInterpolatedProgress.
     */
    public float progress;
    public final Interpolator interpolator;
    public final long duration;

    public AnimationState(int type, Interpolator interpolator, long duration) {
        this.type = type;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    /**
     * Fixed at 1 here; the method is not final, so a subclass can override it.
     */
    public float getEndValue() {
        return 1f;
    }

    public long getDuration() {
        return duration;
    }

    public float getInterpolatedProgress() {
        TimeInterpolator interpolator = this.interpolator;
        // Without an interpolator the raw progress is returned unchanged, which gives linear
        // timing.
        if (interpolator != null) {
            return interpolator.getInterpolation(progress);
        }
        return progress;
    }

    public int getType() {
        return type;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
