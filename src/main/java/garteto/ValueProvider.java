package garteto;

/**
 * Implementations decide whether each call yields a new or shared ThemeConstants.
 */
public interface ValueProvider {
    public ThemeConstants getSnapshot();
}
