/*
 * Marker interface that adds nothing beyond the ScrollCallbacks contract it inherits.
 */
package garteto;

public interface AnnotatedMarker extends ScrollCallbacks {
}
