/*
 * Callback that takes one value and returns nothing.
 */
package garteto;

public interface ValueConsumer
{
    void accept(final Object p0);
}
