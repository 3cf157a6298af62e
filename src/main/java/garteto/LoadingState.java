/*
 * Represents a paging load in progress that carries only whether pagination has ended. Equality,
 * hashing and the text form all depend on that one flag.
 */
package garteto;

public final class LoadingState extends PagingLoadState {

    /**
     * Shared instance for loading while more pages remain.
     */
    public static final LoadingState LOADING_NOT_AT_END = new LoadingState(false);

    @Override
    public final boolean equals(Object o) {
        if (o instanceof LoadingState) {
            boolean otherEndOfPaginationReached = ((LoadingState) o).endOfPaginationReached;
            if (this.endOfPaginationReached == otherEndOfPaginationReached) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns, so equal states hash alike.
        if (endOfPaginationReached) {
            return 1231;
        }
        return 1237;
    }

    @Override
    public final String toString() {
        return "Loading(endOfPaginationReached=" + endOfPaginationReached + ")";
    }

    public LoadingState(boolean endOfPaginationReached) {
        super(endOfPaginationReached);
    }
}
