/*
 * Shared singleton runner that reports no value for any holder and throws IllegalStateException
 * with an empty message when a value is required.
 */
package garteto;

public final class NullResult extends CoroutineRunner {
    public static final NullResult INSTANCE = new NullResult();

    @Override
    public final boolean hasValue(LazyHolder4 object) {
        return false;
    }

    @Override
    public final Object requireValue(LazyHolder4 object) {
        throw new IllegalStateException("");
    }
}
