/*
 * Declares no members, so implementing it adds only the type itself.
 */
package garteto;

public interface Marker8 {}
