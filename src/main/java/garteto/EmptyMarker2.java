/*
 * Declares no methods; classes implement it only to carry its type.
 */
package garteto;

public interface EmptyMarker2 {
}
