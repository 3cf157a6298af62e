/*
 * Holds one boolean, fixed when the object is built.
 */
package garteto;

public final class FlagHolder2 {
    public final boolean enabled;

    public FlagHolder2(boolean enabled) {
        this.enabled = enabled;
    }
}
