/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package garteto;

public interface ActionHandler
{
}
