package garteto;

public interface KeyedItem extends fc1 {
    /**
     * Implementations expose the ContextKey that identifies the item.
     */
    ContextKey getKey();
}
