/*
 * Declares an empty interface with no methods to implement.
 */
package garteto;

public interface DataMarker {
}
