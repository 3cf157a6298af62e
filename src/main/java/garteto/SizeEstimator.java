package garteto;

public final class SizeEstimator {

    public int flags;

    public long baseCount;

    public long readCount;

    public long writeCount;

    /** Blends the two values, weighting the second by three quarters; a zero second value keeps the first. */
    public static long weightedAverage(long j2, long j3) {
        if (j3 == 0) {
            return j2;
        }
        // Dividing first rules out overflow, and both parts round toward zero: (10, 10) gives 2 +
        // 6 = 8.
        long j4 = 4;
        return (j2 / j4) + ((j3 / j4) * 3);
    }
}
