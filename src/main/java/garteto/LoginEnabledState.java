package garteto;

/**
 * A LazyValue that also reports whether login is enabled.
 */
public interface LoginEnabledState extends LazyValue {
    boolean isEnabled();
}
