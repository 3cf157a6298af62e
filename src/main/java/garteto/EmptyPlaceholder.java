/*
 * Declares an empty final class with no fields or methods.
 */
package garteto;

public final class EmptyPlaceholder {
}
