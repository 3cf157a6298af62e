/*
 * A listener that always reports itself active, never finished and not skippable, and ignores
 * every event.
 */
package garteto;

public final class StaticStateSpec extends AbstractListener implements EventSink {

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isFinished() {
        return false;
    }

    @Override
    public final boolean isSkippable() {
        return false;
    }

    @Override
    public final void onAction(Event event) {
    }
}
