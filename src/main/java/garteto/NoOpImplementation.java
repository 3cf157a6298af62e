/*
 * Empty final class implementing ServiceMarker, with no members at all.
 */
package garteto;

public final class NoOpImplementation implements ServiceMarker
{
}
