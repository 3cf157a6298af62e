/*
 * The static block only reads ColorTint.defaultTint into a local variable; NONE is the constant 0.
 */
package garteto;

public abstract class ResourceConstants {

    public static final int NONE = 0;

    static {
        int defaultTint = ColorTint.defaultTint;
    }
}
