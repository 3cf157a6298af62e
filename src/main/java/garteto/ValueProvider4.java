package garteto;

/**
 * Single-method supplier interface that returns an untyped value.
 */
public interface ValueProvider4 {
    Object getValue();
}
