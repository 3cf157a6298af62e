/*
 * Converts a seconds-plus-nanoseconds pair into an sc3 instant. The nanoseconds are split with
 * floor division and floor modulo, so the kept part lands in 0 to 999,999,999 and the excess moves
 * into the seconds. A starting second outside the bounds held by sc3's s and t instances throws
 * u73. A sum that overflows or passes the fixed limits is clamped to one of those same two
 * instances.
 */
package garteto;

public final class EpochTime implements InstantConvertible {
    public final long epochSecond;
    public final int nanoOfSecond;

    /**
     * Takes the nanoseconds first and the seconds second, the reverse of the field order.
     */
    public EpochTime(int nanoOfSecond, long epochSecond) {
        this.epochSecond = epochSecond;
        this.nanoOfSecond = nanoOfSecond;
    }

    @Override
    public final sc3 toInstant() {
        sc3 min = sc3.s;
        long seconds = this.epochSecond;
        if (seconds >= min.q) {
            sc3 max = sc3.t;
            if (seconds <= max.q) {
                long nanos = this.nanoOfSecond;
                // Floor division of the nanoseconds into whole seconds
                long secondsFromNanos = nanos / 1000000000L;
                // Corrects Java's truncating division toward minus infinity; for example, nanos -1
                // gives quotient 0, which becomes -1.
                if ((nanos ^ 1000000000L) < 0L && secondsFromNanos * 1000000000L != nanos) {
                    secondsFromNanos += -1L;
                }
                long sum = seconds + secondsFromNanos;
                // Signed overflow check: the sum's sign differs from seconds while both operands
                // share a sign; positive overflow returns max, and negative overflow falls through
                // to min.
                if ((seconds ^ sum) < 0L && (secondsFromNanos ^ seconds) >= 0L) {
                    // The addition overflowed
                    if (seconds > 0L) {
                        return max;
                    }
                } else if (sum >= -31557014167219200L) {
                    if (sum > 31556889864403199L) {
                        return max;
                    }
                    // Floor modulo of the nanoseconds
                    long secondsToAdd = nanos % 1000000000L;
                    // The mask term adds 1,000,000,000 only when the remainder is negative, so -1
                    // becomes 999,999,999, pairing with the seconds already lowered by one;
                    // remainders of 0 or more pass unchanged.
                    return new sc3((int) (secondsToAdd
                            + (((secondsToAdd ^ 1000000000L) & (-secondsToAdd | secondsToAdd)) >> 63 & 1000000000L)),
                            sum);
                }
                return min;
            }
        }
        throw new u73("The parsed date is outside the range representable by Instant (Unix epoch second " + seconds + ")");
    }
}
