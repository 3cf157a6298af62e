package garteto;

/**
 * A kotlin.Lazy whose isInitialized is called isEnabled here.
 */
public interface LoginEnabledState extends kotlin.Lazy {
    boolean isEnabled();

    @Override
    default boolean isInitialized() {
        return isEnabled();
    }
}
