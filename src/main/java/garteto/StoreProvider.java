/*
 * Interface for types that expose an Attributes store through getStore.
 */
package garteto;

public interface StoreProvider
{
    Attributes getStore();
}
