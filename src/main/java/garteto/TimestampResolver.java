/*
 * Single-method contract that computes an adjusted long timestamp from bounds, two long values and
 * a direction.
 */
package garteto;

public interface TimestampResolver {
    public long adjustTimestamp(IntBounds bounds, long firstValue, DirectionMode direction, long secondValue);
}
