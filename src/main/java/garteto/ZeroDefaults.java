/*
 * Holds a float constant set to 0 in its static initializer.
 */
package garteto;

public abstract class ZeroDefaults {

    public static final float defaultZero;

    static {
        defaultZero = 0;
    }
}
