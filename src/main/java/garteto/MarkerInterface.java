package garteto;

/**
 * Marker type with no members; implementing it adds no behaviour at all.
 */
public interface MarkerInterface {}
