/*
 * Holds one ShadowHost instance, created once when the class is loaded.
 */
package garteto;

public final class SharedDefaults {
    public static final ShadowHost defaults = new ShadowHost(6);
}
