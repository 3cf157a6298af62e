/*
 * Abstract base with no members; it serves only as a type.
 */
package garteto;

public abstract class PlaceholderBase {
}
