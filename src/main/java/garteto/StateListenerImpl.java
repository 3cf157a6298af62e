/*
 * Forwards each state event to the callback field, which must be assigned before events arrive;
 * releasing does nothing.
 */
package garteto;

public final class StateListenerImpl extends AbstractListener implements StateEventListener {
    public SingleArgFunction callback;

    public StateListenerImpl() {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onStateEvent(StateEvent stateEvent) {
        this.callback.apply(stateEvent);
    }
}
