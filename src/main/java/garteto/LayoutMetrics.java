/*
 * Mutable holder for a row count, a column count and a weight.
 */
package garteto;

public final class LayoutMetrics {
    public int rows;
    public int columns;
    public float weight;
}
