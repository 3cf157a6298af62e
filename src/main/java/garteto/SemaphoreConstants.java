/*
 * Holds settings and markers for a segment-based semaphore. Spin-cycle and segment-size values are
 * read through ResultUtils.getIntProperty from the kotlinx.coroutines.semaphore system properties,
 * next to four named nb2 markers and a factory for q16 segments.
 */
package garteto;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = ResultUtils.getIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
    public static final nb2 PERMIT_MARKER = new nb2("PERMIT", 1);
    public static final nb2 TAKEN_MARKER = new nb2("TAKEN", 1);
    public static final nb2 BROKEN_MARKER = new nb2("BROKEN", 1);
    public static final nb2 CANCELLED_MARKER = new nb2("CANCELLED", 1);
    public static final int SEGMENT_SIZE = ResultUtils.getIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 12);

    /**
     * Passes index i with 0 as the second argument.
     */
    public static q16 newSegment(int i) {
        return new q16(i, 0);
    }
}
