/*
 * Abstract EventSource base that leaves handling of each Event to subclasses.
 */
package garteto;

public abstract class BaseEventSubscriber implements EventSource {

    public abstract void onEvent(Event event);
}
