/*
 * Maps an array of stack trace frames to a filtered array.
 */
package garteto;

public interface StackTraceFilter
{
    StackTraceElement[] filter(final StackTraceElement[] p0);
}
