package garteto;

/**
 * Implementations decide whether each call yields new or shared headers.
 */
public interface ValueProvider {
    public Headers2 getSnapshot();
}
