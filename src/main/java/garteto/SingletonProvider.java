/*
 * The shared INSTANCE's get reads the value of a LazyHolder5 built around a
 * ProvidedComponentFactory and casts it to ProvidedComponent.
 */
package garteto;

public final class SingletonProvider implements ValueProvider2 {
    public static final SingletonProvider INSTANCE;
    public final LazyHolder5 delegate;

    static {
        SingletonProvider instance = new SingletonProvider();
        INSTANCE = instance;
    }

    @Override
    public final Object get() {
        return (ProvidedComponent) this.delegate.value;
    }

    public SingletonProvider() {
        ProvidedComponentFactory factory = new ProvidedComponentFactory();
        this.delegate = new LazyHolder5(factory);
    }
}
