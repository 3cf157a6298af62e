/*
 * Declares a ViewStateBase subtype that adds no members of its own.
 */
package garteto;

public final class DefaultPlaceholder extends ViewStateBase {
}
