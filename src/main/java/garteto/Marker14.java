/*
 * Interface with no members, usable only as a type marker.
 */
package garteto;

public interface Marker14 {
}
