/*
 * Declares an empty abstract base type with no members or behavior.
 */
package garteto;

public abstract class AbstractMarker {}
