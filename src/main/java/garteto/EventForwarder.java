/*
 * Event sink passing each event to the delegate function, which must be set before dispatchEvent
 * is called.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class EventForwarder extends AbstractListener implements EventSink {
    public Function1 delegate;

    @Override
    public final void dispatchEvent(Event event) {
        this.delegate.invoke(event);
    }
}
