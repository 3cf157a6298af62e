/*
 * Declares one callback that takes two long values and a context and returns a long.
 */
package garteto;

public interface Ticker {
    long tick(long n, long n2, TickContext context);
}
