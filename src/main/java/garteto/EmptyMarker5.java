/*
 * Declares no members; implementing types gain only this marker type.
 */
package garteto;

public interface EmptyMarker5 {
}
