/*
 * Supplies one shared FeatureFlags value: the singleton wraps a GmscoreFeatureFlags in a
 * LazyHolder5, and get returns the holder's value.
 */
package garteto;

public final class SharedProvider2 implements ValueProvider2 {
    public static final SharedProvider2 INSTANCE;
    public final LazyHolder5 provider;

    static {
        final SharedProvider2 shared = new SharedProvider2();
        INSTANCE = shared;
    }

    public SharedProvider2() {
        super();
        final GmscoreFeatureFlags featureFlags = new GmscoreFeatureFlags();
        this.provider = new LazyHolder5(featureFlags);
    }

    @Override
    public final Object get() {
        // Throws ClassCastException if the held value is not a FeatureFlags.
        return (FeatureFlags) this.provider.value;
    }
}
