/*
 * Adapts a source to an iterator according to kind: 0 treats it as an Iterable, 2 as a SuspendFn
 * turned into an iterator by HttpClientFactory, and 1 or any other value as an Iterator returned
 * as it is.
 */
package garteto;

import java.util.Iterator;

public final class IterableWrapper implements ItemIterable {
    public final int kind;
    public final Object source;

    public IterableWrapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * The block must also be a SequenceBlock, or the cast throws ClassCastException.
     */
    public IterableWrapper(SuspendFn block) {
        kind = 2;
        source = (SequenceBlock) block;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((Iterable) source).iterator();

            case 1:
                // Kinds other than 0 and 2 return the same stored Iterator on every call, so a
                // second iteration continues where the first one stopped.
                return getIterator();

            case 2:
                return HttpClientFactory.iterator((SuspendFn) (SequenceBlock) source);

            default:
                return (Iterator) source;
        }
    }

    private Iterator getIterator() {
        return (Iterator) source;
    }
}
