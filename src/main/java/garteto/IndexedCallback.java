package garteto;

/**
 * Pairs an index with an action; both are fixed at construction.
 */
public final class IndexedCallback {
    public final int index;
    public final su2 action;

    public IndexedCallback(int i, su2 action) {
        this.index = i;
        this.action = action;
    }
}
