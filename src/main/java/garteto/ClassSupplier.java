/*
 * Declares one accessor that returns a raw Class object.
 */
package garteto;

public interface ClassSupplier
{
    Class getType();
}
