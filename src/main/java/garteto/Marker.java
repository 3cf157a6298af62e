package garteto;

/**
 * An empty interface with no methods; implementing it adds only a type.
 * An empty interface: implementers share only the type.
 * Empty interface that adds no members to an implementing type.
 */
public interface Marker {
}
