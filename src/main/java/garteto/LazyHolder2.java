/*
 * Builds one AppComponent lazily from the router's target, cast to a Context, and returns that
 * same instance on every later get from any thread.
 */
package garteto;

public final class LazyHolder2 implements ValueProvider5 {
    public final ActionRouter factory;
    /**
     * Declared volatile so a thread reading it outside the lock sees a fully built component.
     */
    public volatile AppComponent cachedValue;
    public final Object lock = new Object();

    public LazyHolder2(ActionRouter actionRouter) { this.factory = actionRouter; }

    @Override
    public final Object get() {
        // Double-checked locking: the component is built once, on first access.
        if (cachedValue == null) {
            synchronized (lock) {
                if (cachedValue == null) {
                    ActionRouter f = this.factory;
                    // The router's target must be a Context, or this cast throws
                    // ClassCastException on first access.
                    AppComponent.Holder holder = new AppComponent.Holder((android.content.Context) f.target);
                    this.cachedValue = new AppComponent(holder);
                }
            }
        }
        return this.cachedValue;
    }
}
