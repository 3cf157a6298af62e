/*
 * One fixed-size segment in a linked chain of semaphore slots, keeping each slot's state in an
 * atomic array. Filling a slot writes the cancelled marker and then notifies the base class that a
 * slot was cleaned.
 */
package garteto;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends LinkedSegment {
    public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
    }

    @Override
    public final void fillSlot(int i, ExecutionContext context) {
        this.slots.set(i, SemaphoreConstants.CANCELLED_MARKER);
        onSlotCleaned();
    }

    @Override
    public final int getSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
