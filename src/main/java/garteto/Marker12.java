package garteto;

/**
 * Declares an empty marker interface with no methods.
 */
public interface Marker12 {

}
