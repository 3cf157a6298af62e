/*
 * Declares an abstract class with no members, usable only as a base type.
 */
package garteto;

public abstract class BaseMarker3 {
}
