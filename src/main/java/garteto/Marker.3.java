package garteto;

/**
 * Empty interface that adds no members to an implementing type.
 */
public interface Marker {
}
