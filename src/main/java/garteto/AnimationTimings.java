/*
 * Getters for start and end scale and alpha, a duration and two delays.
 */
package garteto;

public interface AnimationTimings {
    float getStartScale();

    long getDurationMillis();

    long getDelayMillis();

    float getEndScale();

    float getStartAlpha();

    float getEndAlpha();

    long getStartDelayMillis();
}
