/*
 * Base for SafeObserverSubscriber subclasses that keep one fixed delegate subscriber, set once at
 * construction.
 */
package garteto;

public abstract class DelegatingWrapper2
extends SafeObserverSubscriber {
    public final SafeObserverSubscriber delegate;

    public DelegatingWrapper2(SafeObserverSubscriber safeObserverSubscriber) {
        this.delegate = safeObserverSubscriber;
    }
}
