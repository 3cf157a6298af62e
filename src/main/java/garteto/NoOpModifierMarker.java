/*
 * Marker12 implementation with no fields or methods of its own.
 */
package garteto;

public final class NoOpModifierMarker implements Marker12 {
    public NoOpModifierMarker() {
    }
}
