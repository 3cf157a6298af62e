/*
 * Declares a final class implementing mn with no members of its own.
 */
package garteto;

public final class EmptyImplementation implements mn {}
