/*
 * Pool of BufferSegment objects split into stripes chosen by thread id. take pops a cached segment
 * or allocates a new one, and recycle pushes an unlinked, unshared segment back. Each stripe's
 * AtomicReference holds a singly linked stack. Swapping in EMPTY_SEGMENT marks a stripe as in use,
 * and a caller that finds it marked allocates or drops a segment instead of waiting.
 */
package garteto;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {

    public static final BufferSegment EMPTY_SEGMENT = new BufferSegment(new byte[0], 0, 0, false, false);

    public static final int stripeCount;

    public static final AtomicReference[] stripes;

    public static final void recycle(BufferSegment segment) {
        NullChecks.checkParameter("segment", segment);
        // A segment still linked into a list is rejected with IllegalArgumentException.
        if (segment.next == null && segment.prev == null) {
            if (segment.shared) {
                return;
            } else {
                // Each thread uses the stripe picked by its id; the stripe is locked while it holds EMPTY_SEGMENT.
                int n = (int) (Thread.currentThread().getId() & (stripeCount - 1L));
                AtomicReference reference = SegmentPool.stripes[n];
                BufferSegment empty = SegmentPool.EMPTY_SEGMENT;
                BufferSegment previous = (BufferSegment) reference.getAndSet(empty);
                if (previous == empty) {
                    return;
                } else {
                    if (previous != null) {
                        // The stack head's limit holds the stack's running byte total. On an empty
                        // stripe n is 0 and the pushed segment gets 8192. The eighth push reaches
                        // 65536, and every later push is dropped until take frees room.
                        n = previous.limit;
                    } else {
                        n = 0;
                    }
                    if (n >= 65536) {
                        reference.set(previous);
                        return;
                    } else {
                        segment.next = previous;
                        segment.pos = 0;
                        segment.limit = n + 8192;
                        reference.set(segment);
                        return;
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public static final BufferSegment take() {
        int n = (int) (Thread.currentThread().getId() & (stripeCount - 1L));
        AtomicReference reference = SegmentPool.stripes[n];
        BufferSegment empty = SegmentPool.EMPTY_SEGMENT;
        BufferSegment first = (BufferSegment) reference.getAndSet(empty);
        if (first == empty) {
            return new BufferSegment();
        } else if (first == null) {
            reference.set(null);
            return new BufferSegment();
        } else {
            reference.set(first.next);
            first.next = null;
            first.limit = 0;
            return first;
        }
    }

    static {
        // Example: 4 processors give highestOneBit(7) = 4 stripes. The count is always a power of
        // two, so stripeCount - 1 serves as the bit mask in take and recycle.
        int count = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        stripeCount = count;
        AtomicReference[] references = new AtomicReference[count];
        for (int i = 0; i < count; ++i) {
            references[i] = new AtomicReference();
        }
        stripes = references;
    }
}
