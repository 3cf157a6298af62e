/*
 * Marker implementation declaring no members, so it adds no behavior.
 */
package garteto;

public final class DefaultMarker implements Marker {
}
