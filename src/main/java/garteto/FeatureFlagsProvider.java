package garteto;

/** The one walkthrough state holder of the app. */
public final class FeatureFlagsProvider {
    private static final FeatureFlagsHolder INSTANCE = new FeatureFlagsHolder();

    private FeatureFlagsProvider() {
    }

    public static FeatureFlagsHolder getInstance() {
        return INSTANCE;
    }

    public static FeatureFlagsHolder getHolder() {
        return INSTANCE;
    }
}
