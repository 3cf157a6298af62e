package garteto;

/**
 * Empty interface with no members; implementing it adds no behavior.
 */
public interface MarkerInterface {
}
