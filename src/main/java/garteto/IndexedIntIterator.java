package garteto;

/**
 * Iterates the int values of an {@link IndexedSource} by index.
 */
public final class IndexedIntIterator extends bd3 {

    public final IndexedSource source;
    public int index;

    public IndexedIntIterator(IndexedSource source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        // count is re-read on every call, so a source that changes size is seen.
        return index < source.count();
    }

    @Override
    public final int nextInt() {
        // Call only after hasNext returns true; the index is not checked here.
        int idx = index++;
        return source.valueAt(idx);
    }
}
