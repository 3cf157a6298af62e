/*
 * Declares a no-argument get() that returns an untyped Object.
 */
package garteto;

public interface ValueSupplier
{
    Object get();
}
