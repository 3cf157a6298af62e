/*
 * Stores ints in a list of 768-int chunks. Index i lives in chunk i / 768 at offset i % 768, so
 * index 1000 is chunk 1, offset 232.
 */
package garteto;

import java.util.ArrayList;

public final class ChunkedIntArray {
    public ArrayList chunks;

    public final int getAt(int i) {
        int[] ints = (int[]) this.chunks.get(i / 768);
        int i5 = i % 768;
        return ints[i5];
    }

    public final IterableWrapper createDataSource() {
        return new IterableWrapper(new ChunkIterator(this, null, 0));
    }

    public final void setAt(int i, int i2) {
        int[] ints = (int[]) this.chunks.get(i / 768);
        int i3 = i % 768;
        ints[i3] = i2;
    }
}
