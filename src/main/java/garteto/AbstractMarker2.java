/*
 * An empty abstract base class with no members or behavior of its own.
 */
package garteto;

public abstract class AbstractMarker2 {}
