/*
 * An empty interface with no members, usable as a type tag.
 */
package garteto;

public interface Marker5 {
}
