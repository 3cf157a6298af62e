/*
 * Single-method contract turning an object into a string using a format context.
 */
package garteto;

public interface Describer {
    String format(Object obj, FormatContext formatContext);
}
