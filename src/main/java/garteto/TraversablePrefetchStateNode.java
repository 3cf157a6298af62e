/*
 * Node that carries a prefetch state and reports a fixed string as its traversal key.
 */
package garteto;

public final class TraversablePrefetchStateNode extends AbstractListener implements TraversalKeyProvider {
    public PrefetchState prefetchState;

    @Override
    public final Object getTraversalKey() {
        // Every instance returns this same key.
        return "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }
}
