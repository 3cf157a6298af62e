/*
 * Interface with no members, so implementing it adds no methods.
 */
package garteto;

public interface EmptyMarker6 {
}
