/*
 * Measures the nanoseconds elapsed since this class was first initialized, using the monotonic
 * System.nanoTime clock.
 */
package garteto;

public abstract class ElapsedTimer
{
    public static final long START_TIME_NANOS;
    
    static {
        START_TIME_NANOS = System.nanoTime();
    }
    
    public static long elapsedNanos() {
        return System.nanoTime() - ElapsedTimer.START_TIME_NANOS;
    }
}
