/*
 * Immutable pair of a start and an end value, both long.
 */
package garteto;

public final class TimeRange {
    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public final long start;
    public final long end;
}
