/*
 * Adapts an item-level DiffCallback to a position-based diff callback over two lists whose sizes
 * are fixed at construction. Each check reads both items by position, treats the same instance as
 * a match, and otherwise asks the comparator.
 */
package garteto;

public final class DiffCallback2 extends StateFlowFactory {
    public final DiffCallback comparator;
    public final ReservedMarker2 newList;
    /**
     * Sizes are reported as given and never read from the lists, so they must not exceed what
     * elementAt can reach.
     */
    public final int newSize;
    public final ReservedMarker2 oldList;
    public final int oldSize;

    public DiffCallback2(ReservedMarker2 oldList, ReservedMarker2 newList, DiffCallback diffCallback, int oldSize, int newSize) {
        this.oldList = oldList;
        this.newList = newList;
        this.comparator = diffCallback;
        this.oldSize = oldSize;
        this.newSize = newSize;
    }

    @Override
    public final int getNewListSize() {
        return this.newSize;
    }

    @Override
    public final int getOldListSize() {
        return this.oldSize;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Both lists must implement IndexedAccessor, or this cast throws ClassCastException.
        Object oldItem = ((IndexedAccessor) this.oldList).elementAt(oldPosition);
        Object newItem = ((IndexedAccessor) this.newList).elementAt(newPosition);
        if (oldItem == newItem) {
            return true;
        }
        return this.comparator.areItemsTheSame(oldItem, newItem);
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        Object oldItem = ((IndexedAccessor) this.oldList).elementAt(oldPosition);
        Object newItem = ((IndexedAccessor) this.newList).elementAt(newPosition);
        if (oldItem == newItem) {
            return true;
        }
        return this.comparator.areContentsTheSame(oldItem, newItem);
    }

    @Override
    public final Object getChangePayload(int oldPosition, int newPosition) {
        Object oldItem = ((IndexedAccessor) this.oldList).elementAt(oldPosition);
        Object newItem = ((IndexedAccessor) this.newList).elementAt(newPosition);
        // The same instance yields a TRUE payload; any other pair yields null, after getClass
        // throws NullPointerException if no comparator was given.
        if (oldItem == newItem) {
            return Boolean.TRUE;
        }
        this.comparator.getClass();
        return null;
    }
}
