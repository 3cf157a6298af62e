/*
 * Wraps a MapHeaderBinding, giving its root view to the base and keeping the binding.
 */
package garteto;

public final class CachedSourceAdapter extends PagingSourceBase {
    public final MapHeaderBinding source;

    public CachedSourceAdapter(MapHeaderBinding source) {
        super(source.getRoot());
        this.source = source;
    }
}
