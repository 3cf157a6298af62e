/*
 * Marker interface with no members; implementing it adds no methods.
 */
package garteto;

public interface Tagged3 {
}
