package garteto;

/**
 * An empty interface that adds no members to the types that implement it.
 */
public interface Tagged4 {
}
