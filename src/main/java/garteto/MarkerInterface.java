package garteto;

/**
 * Marker type with no members; implementing it adds no behaviour at all.
 * Empty interface with no members; implementing it adds no behavior.
 */
public interface MarkerInterface {}
