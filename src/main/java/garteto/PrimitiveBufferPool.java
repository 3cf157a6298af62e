/*
 * Object pool whose poolKind fixes what it hands out: kind 0 a 4096-byte array, kind 1 a 2048-char
 * array, kind 2 a ChunkedIntArray with an empty chunk list, and any other kind a 768-int array
 * filled with -1.
 */
package garteto;

import java.util.ArrayList;

public final class PrimitiveBufferPool extends ObjectPool {
    public final int poolKind;

    public PrimitiveBufferPool(int capacity, int poolKind) {
        super(capacity);
        this.poolKind = poolKind;
    }

    @Override
    public Object recycle(Object obj) {
        switch (poolKind) {
            // Returning a chunked array releases each int[] chunk to RetryPolicies.LINEAR_RETRY
            // and empties the list before reuse.
            case 2:
                ChunkedIntArray chunkedArray = (ChunkedIntArray) obj;
                ArrayList chunks = chunkedArray.chunks;
                int size = chunks.size();
                for (int i = 0; i < size; i++) {
                    int[] chunk = (int[]) chunks.get(i);
                    RetryPolicies.LINEAR_RETRY.release(chunk);
                }
                chunks.clear();
                return chunkedArray;
            case 3:
                int[] array = (int[]) obj;
                // Kind 3 arrays are reset to all -1, the same state allocate gives them.
                ArrayUtils.fill(array, -1);
                return array;
            // Other kinds, including byte and char arrays, come back with their contents
            // unchanged.
            default:
                return obj;
        }
    }

    @Override
    public final Object allocate() {
        switch (poolKind) {
            case 0:
                return new byte[4096];
            case 1:
                return new char[2048];
            case 2:
                ChunkedIntArray chunked = new ChunkedIntArray();
                chunked.chunks = new ArrayList();
                return chunked;
            default:
                int[] arr = new int[768];
                for (int i = 0; i < 768; i++) {
                    arr[i] = -1;
                }
                return arr;
        }
    }
}
