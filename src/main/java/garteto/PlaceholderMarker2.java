/*
 * Empty final class with no members; only its type can carry meaning.
 */
package garteto;

public final class PlaceholderMarker2 {}
