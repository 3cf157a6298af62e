/*
 * ByteSource with two modes fixed by the constructor. Kind 0 forwards close and read to a wrapped
 * ByteSource inside an AsyncTimeoutBase enter/exit pair. It turns an IOException, or a normal
 * return after a timed-out exit, into the timeout's exception. Kind 1 reads from an InputStream
 * straight into the sink's tail segment, checking a SourceTimeout before each read. Both methods
 * pass any throwable through sneakyThrow, so checked exceptions escape methods that declare none.
 */
package garteto;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

public final class WrappedSource implements ByteSource {

    /**
     * 0 for the async-timeout wrapper, 1 for the InputStream source; each method switches on it.
     */
    public final int kind;

    /**
     * An AsyncTimeoutBase for kind 0, an InputStream for kind 1.
     */
    public final Object upstream;

    /**
     * The wrapped ByteSource for kind 0, the SourceTimeout for kind 1.
     */
    public final Object timeoutOrSource;

    public WrappedSource(InputStream upstream, SourceTimeout timeout) {
        this.kind = 1;
        // A null input or timeout throws at construction.
        Intrinsics.checkNotNullParameter(upstream, "input");
        Intrinsics.checkNotNullParameter(timeout, "timeout");
        this.upstream = upstream;
        this.timeoutOrSource = timeout;
    }

    public WrappedSource(AsyncTimeoutBase asyncTimeout, ByteSource source) {
        this.kind = 0;
        this.upstream = asyncTimeout;
        this.timeoutOrSource = source;
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0:
                    AsyncTimeoutBase asyncTimeoutBase = (AsyncTimeoutBase) this.upstream;
                    Closeable byteSource = (ByteSource) this.timeoutOrSource;
                    // enter() starts the timeout before the call; exit() afterwards returns true
                    // when it expired.
                    asyncTimeoutBase.enter();
                    try {
                        try {
                            byteSource.close();
                        } catch (IOException e) {
                            // An IOException becomes the timeout's exception, built around the
                            // original, only when exit() reports the timeout fired; otherwise it
                            // is rethrown as is.
                            throw asyncTimeoutBase.exit() ? asyncTimeoutBase._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        asyncTimeoutBase.exit();
                        throw e;
                    }
                    // A close that succeeded still fails with a timeout exception if the timeout
                    // fired while it ran.
                    if (asyncTimeoutBase.exit()) {
                        throw asyncTimeoutBase._access$newTimeoutException(null);
                    }
                    return;
                default:
                    ((InputStream) this.upstream).close();
                    return;
            }
        } catch (Throwable undeclared) {
            // Rethrows without wrapping, so callers see the original exception type.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            int read;
            switch (this.kind) {
                case 0:
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    AsyncTimeoutBase asyncTimeoutBase = (AsyncTimeoutBase) this.upstream;
                    ByteSource byteSource = (ByteSource) this.timeoutOrSource;
                    asyncTimeoutBase.enter();
                    long bytesRead;
                    try {
                        try {
                            // Lets the IOException catch below compile when read declares no checked exception.
                            if (false) {
                                throw (IOException) null;
                            }
                            bytesRead = byteSource.read(sink, byteCount);
                        } catch (IOException e) {
                            throw asyncTimeoutBase.exit() ? asyncTimeoutBase._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        asyncTimeoutBase.exit();
                        throw e;
                    }
                    // As in close, a read that returned normally still throws when exit() reports
                    // the timeout fired, and its byte count is discarded.
                    if (asyncTimeoutBase.exit()) {
                        throw asyncTimeoutBase._access$newTimeoutException(null);
                    }
                    return bytesRead;
                default:
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    // A zero request returns 0 before the timeout check or any stream call.
                    if (byteCount == 0) {
                        return 0L;
                    }
                    if (byteCount < 0) {
                        throw new IllegalArgumentException(Strings.concat("byteCount < 0: ", byteCount).toString());
                    }
                    try {
                        ((SourceTimeout) this.timeoutOrSource).throwIfReached();
                        // Gets a tail segment with room for at least one byte.
                        BufferSegment segment = sink.writableSegment(1);
                        // Copies no further than index 8192 of the segment data; for example,
                        // limit 8000 and byteCount 500 gives 192.
                        int maxToCopy = (int) Math.min(byteCount, 8192 - segment.limit);
                        read = ((InputStream) this.upstream).read(segment.data, segment.limit, maxToCopy);
                        if (read == -1) {
                            // At end of stream, a segment that is still empty is taken off the
                            // sink and returned to the pool, so the sink keeps no empty segment.
                            if (segment.pos == segment.limit) {
                                sink.head = segment.pop();
                                SegmentPool.recycle(segment);
                            }
                            return -1L;
                        }
                        // The segment's limit and the sink's size both grow by the number of bytes
                        // read.
                        segment.limit += read;
                        long size = sink.size;
                        sink.size = size + read;
                        return read;
                    } catch (AssertionError error) {
                        // AssertionErrors that ErrorChecks.isIoFailure accepts are reported as
                        // IOException; others propagate unchanged.
                        if (ErrorChecks.isIoFailure(error)) {
                            throw new IOException(error);
                        }
                        throw error;
                    }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final SourceTimeout timeout() {
        switch (this.kind) {
            case 0:
                // Kind 0 returns the AsyncTimeoutBase itself as the timeout.
                return (AsyncTimeoutBase) this.upstream;
            default:
                return (SourceTimeout) this.timeoutOrSource;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.source(" + ((ByteSource) this.timeoutOrSource) + ')';
            default:
                return "source(" + ((InputStream) this.upstream) + ')';
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
