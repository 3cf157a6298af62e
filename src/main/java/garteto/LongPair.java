/*
 * Immutable holder for two long values, first and second, set once in the constructor.
 */
package garteto;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long j, long j2) {
        this.first = j;
        this.second = j2;
    }
}
