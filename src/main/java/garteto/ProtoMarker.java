/*
 * An annotation type with no members, which carries meaning only by its presence.
 */
package garteto;

public @interface ProtoMarker {
}
