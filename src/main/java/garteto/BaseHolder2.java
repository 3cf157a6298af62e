/*
 * Abstract subclass of AbstractBase2 that declares no members of its own.
 */
package garteto;

public abstract class BaseHolder2 extends AbstractBase2 {}
