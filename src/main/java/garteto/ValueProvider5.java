package garteto;

/**
 * An untyped supplier, so the caller must know what concrete type get returns.
 */
public interface ValueProvider5
{
    Object get();
}
