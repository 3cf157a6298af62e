/*
 * An index-addressed slot table over an AtomicReferenceArray that grows when a write lands past
 * its end. Reads beyond the length return null instead of throwing. Growth copies the old slots
 * into a larger array and then publishes it through the volatile field.
 */
package garteto;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ResizableSlots {
    private volatile AtomicReferenceArray<Object> array;

    public ResizableSlots(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int i) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        // Negative indexes still reach the array and throw IndexOutOfBoundsException.
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void set(int i, SlotEntry entry) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, entry);
            return;
        }
        int i2 = i + 1;
        // The new length is the larger of double the old length and i + 1. For example, length 4
        // and i 5 give 8, and length 4 and i 10 give 11.
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(i2 < (length * 2) ? length * 2 : i2);
        for (int i3 = 0; i3 < length; i3++) {
            atomicReferenceArray2.set(i3, atomicReferenceArray.get(i3));
        }
        atomicReferenceArray2.set(i, entry);
        // Publishing only after the copy means a reader sees either the old array or a fully
        // filled new one.
        this.array = atomicReferenceArray2;
    }
}
