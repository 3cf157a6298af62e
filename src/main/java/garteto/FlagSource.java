/*
 * A source of two boolean flags, read through isActive and isEnabled.
 */
package garteto;

public interface FlagSource {
    boolean isActive();

    boolean isEnabled();
}
