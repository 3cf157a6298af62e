/*
 * Event sink that forwards every event to its EventCallback and reports its state: active is a
 * public mutable field, locked is fixed at construction, and enabled is always true.
 */
package garteto;

public final class ToggleListener extends AbstractListener implements EventSink {
    public boolean active;
    public final boolean locked;
    public EventCallback handler;

    public ToggleListener(boolean active, boolean locked, EventCallback handler) {
        this.active = active;
        this.locked = locked;
        this.handler = handler;
    }

    @Override
    public final void onEvent(Event2 value) {
        // The handler must be non-null when an event arrives, or this throws NullPointerException.
        this.handler.invoke(value);
    }

    @Override
    public final boolean isLocked() {
        return this.locked;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
