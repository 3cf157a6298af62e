/*
 * Declares no members, so implementing it adds no methods or behaviour.
 */
package garteto;

public interface ReservedMarker2 {
}
