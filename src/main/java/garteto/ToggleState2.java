/*
 * Holds a mutable enabled flag, false by default, next to a fixed ToggleRepository reference.
 */
package garteto;

public final class ToggleState2 implements ServiceMarker2 {
    public boolean enabled;
    public final ToggleRepository repository;

    public ToggleState2(ToggleRepository repository) {
        this.repository = repository;
    }
}
