/*
 * Declares no members of its own; implementers take on only the JobCallback contract under this
 * type.
 */
package garteto;

public interface TypedMarker extends JobCallback {
}
