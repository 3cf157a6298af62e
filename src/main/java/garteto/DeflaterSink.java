/*
 * Compresses data with a java.util.zip.Deflater straight into the buffer of a RealBufferedSink.
 * write hands each source segment to the deflater and drains it with deflate. flush forces a sync
 * flush and then flushes the sink. close finishes the stream, ends the deflater and closes the
 * sink. Compressed bytes land in the sink buffer's tail segment, and full segments are pushed on
 * as they fill.
 */
package garteto;

import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflaterSink implements Sink {
    /**
     * Set by close, so later close calls do nothing.
     */
    public boolean closed;
    public final RealBufferedSink sink;
    public final Deflater deflater;

    public DeflaterSink(RealBufferedSink bufferedSink, Deflater deflater) {
        this.sink = bufferedSink;
        this.deflater = deflater;
    }

    public final void deflate(boolean z) {
        try {
            RealBufferedSink bufferedSink = this.sink;
            Buffer buffer = bufferedSink.bufferField;
            while (true) {
                // Each pass takes a tail segment with at least one free byte and fills its free
                // space up to the 8192-byte end the code assumes for its array.
                Segment writableSegment = buffer.writableSegment(1);
                int i = writableSegment.limit;
                Deflater deflater = this.deflater;
                byte[] bArr = writableSegment.data;
                int deflate;
                try {
                    if (z) {
                        int i2 = 8192 - i;
                        // Mode 2 is Deflater.SYNC_FLUSH, which forces out all pending output on a
                        // flush.
                        deflate = deflater.deflate(bArr, i, i2, 2);
                    } else {
                        int i3 = 8192 - i;
                        deflate = deflater.deflate(bArr, i, i3);
                    }
                } catch (NullPointerException e) {
                    throw new IOException("Deflater already closed", e);
                }
                if (deflate > 0) {
                    writableSegment.limit += deflate;
                    buffer.size += deflate;
                    bufferedSink.emitCompleteSegments();
                } else if (deflater.needsInput()) {
                    if (writableSegment.pos == writableSegment.limit) {
                        buffer.head = writableSegment.pop();
                        SegmentPool.recycle(writableSegment);
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void close() {
        try {
            Deflater deflater = this.deflater;
            // Every step runs even after a failure. Only the first error is kept, and it is thrown
            // after closed is set.
            if (!this.closed) {
                Throwable th = null;
                try {
                    // finish followed by deflate(false) writes out the remaining data and the
                    // stream end before end releases the deflater.
                    deflater.finish();
                    deflate(false);
                } catch (Throwable th2) {
                    th = th2;
                }
                try {
                    deflater.end();
                } catch (Throwable th3) {
                    if (th == null) {
                        th = th3;
                    }
                }
                try {
                    this.sink.close();
                } catch (Throwable th4) {
                    if (th == null) {
                        th = th4;
                    }
                }
                this.closed = true;
                if (th != null) {
                    throw th;
                }
            }
        } catch (Throwable th5) {
            throw sneakyThrow(th5);
        }
    }

    @Override
    public final void flush() {
        deflate(true);
        this.sink.flush();
    }

    @Override
    public final Timeout timeout() {
        return this.sink.sink.timeout();
    }

    @Override
    public final String toString() {
        return "DeflaterSink(" + this.sink + ')';
    }

    @Override
    public final void write(Buffer buffer, long j) {
        Checks.checkParameterNotNull("source", buffer);
        SharedUtils.checkOffsetAndCount(buffer.size, 0L, j);
        while (j > 0) {
            Segment segment = buffer.head;
            Checks.checkNotNull(segment);
            // Each pass feeds at most the head segment's readable bytes. For example, 10,000 bytes
            // held as 8,192 and 1,808 take two passes.
            int min = (int) Math.min(j, segment.limit - segment.pos);
            Deflater deflater = this.deflater;
            byte[] bArr = segment.data;
            int i = segment.pos;
            deflater.setInput(bArr, i, min);
            deflate(false);
            long j2 = min;
            buffer.size -= j2;
            int i2 = segment.pos + min;
            segment.pos = i2;
            if (i2 == segment.limit) {
                buffer.head = segment.pop();
                SegmentPool.recycle(segment);
            }
            j -= j2;
        }
        Deflater deflater2 = this.deflater;
        byte[] bArr2 = LongUtils.EMPTY_BYTE_ARRAY;
        // Setting an empty input drops the deflater's reference to segment arrays that may already
        // be back in the pool.
        deflater2.setInput(bArr2, 0, 0);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
