/*
 * Holds one shared float constant, a scale of 1.0f.
 */
package garteto;

public abstract class DefaultDimens {
    public static final float DEFAULT_SCALE = 1.0f;
}
