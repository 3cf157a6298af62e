/*
 * Immutable holder for a single enabled flag.
 */
package garteto;

public final class ToggleState {
    public final boolean enabled;

    public ToggleState(boolean z) {
        this.enabled = z;
    }
}
