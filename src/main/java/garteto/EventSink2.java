/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package garteto;

public interface EventSink2
{
}
