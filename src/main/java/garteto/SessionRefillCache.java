/*
 * Final subclass of AbstractBase2 that adds no members of its own.
 */
package garteto;

public final class SessionRefillCache extends AbstractBase2 {
}
