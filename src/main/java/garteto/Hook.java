/*
 * Declares an empty marker interface with no methods to implement.
 */
package garteto;

public interface Hook {
}
