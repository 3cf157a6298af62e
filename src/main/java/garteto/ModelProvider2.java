/*
 * Exposes a ProvidedModel through the shared INSTANCE, whose get reads the value field of a
 * LazyHolder5 built around a new ModelFactory.
 */
package garteto;

public final class ModelProvider2 implements ValueProvider2 {
    public static final ModelProvider2 INSTANCE = new ModelProvider2();
    public final LazyHolder5 provider;

    public ModelProvider2() {
        ModelFactory factory = new ModelFactory();
        provider = new LazyHolder5(factory);
    }

    @Override
    public final Object get() {
        ProvidedModel value = (ProvidedModel) provider.value;
        return value;
    }
}
