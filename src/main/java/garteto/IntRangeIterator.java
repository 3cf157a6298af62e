/*
 * Iterates ints from start toward end in increments of step, returning end as the last value,
 * counting up when step is positive and down otherwise.
 */
package garteto;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
    public final int end;
    public boolean hasRemaining;
    public final int step;
    public int nextValue;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean z = false;
        if (step > 0 ? start <= end : start >= end) {
            z = true;
        }
        this.hasRemaining = z;
        // An empty range starts at end with hasRemaining false, so the first nextInt call throws
        // NoSuchElementException.
        this.nextValue = !z ? end : start;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final int nextInt() {
        int value = this.nextValue;
        // Reaching end returns it once and clears hasRemaining. For example, start 1, end 5 and
        // step 2 yield 1, 3, 5.
        if (value == this.end) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
                return value;
            }
            throw new NoSuchElementException();
        }
        this.nextValue = this.step + value;
        return value;
    }
}
