/*
 * Empty interface with no members, usable only as a type tag.
 */
package garteto;

public interface Marker2 {
}
