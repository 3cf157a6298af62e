/*
 * An implementation of pf5 that declares no members of its own.
 */
package garteto;

public final class NoOpListener implements pf5 {}
