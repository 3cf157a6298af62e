package garteto;

/**
 * Empty interface that declares no members; implementing it adds no methods.
 */
public interface Marker9 {
}
