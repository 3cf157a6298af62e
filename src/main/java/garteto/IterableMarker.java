package garteto;

/**
 * Kotlin's marker for Java collections that Kotlin sees as read-only.
 */
public interface IterableMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
