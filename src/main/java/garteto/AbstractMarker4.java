/*
 * Declares an empty abstract class with no fields or methods.
 */
package garteto;

public abstract class AbstractMarker4 {
}
