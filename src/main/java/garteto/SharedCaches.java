/*
 * Static holders created once at class load: a LocalProvider built from a DefaultsFactory, and a
 * ComposableFactory, both shared by every user.
 */
package garteto;

public abstract class SharedCaches {
    public static final LocalProvider cache;
    public static final ComposableFactory defaults;

    static {
        DefaultsFactory defaultsFactory = new DefaultsFactory(20);
        cache = new LocalProvider(defaultsFactory);
        defaults = new ComposableFactory(1);
    }
}
