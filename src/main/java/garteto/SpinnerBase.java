/*
 * Abstract type that extends ne6 and adds no members of its own.
 */
package garteto;

public abstract class SpinnerBase extends ne6 {}
