/*
 * Declares an empty abstract base type with no members, usable only as a supertype.
 */
package garteto;

public abstract class BaseMarker2 {
}
