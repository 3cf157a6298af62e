/*
 * Serves media reads from an in-memory ByteBuffer: the size is the buffer's limit, and each readAt
 * moves the buffer's own position to the requested offset and copies from there, while close
 * releases nothing.
 */
package garteto;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {

    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final void close() {

    }

    @Override
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override
    public final int readAt(long position, byte[] destination, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;
        if (position >= ((long)byteBuffer.limit())) {
            return -1;
        }
        ((Buffer) byteBuffer).position((int)position);
        // Example: with limit 100, readAt(90, dst, 0, 32) copies min(32, 10) = 10 bytes and
        // returns 10; a position of 100 or more returns -1 instead.
        int min = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(destination, offset, min);
        return min;
    }
}
