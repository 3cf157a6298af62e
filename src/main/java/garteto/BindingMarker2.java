/*
 * Marker interface that adds no members to MapTag.
 */
package garteto;

public interface BindingMarker2 extends MapTag {
}
