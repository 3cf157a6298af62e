/*
 * A Sink with two modes picked by kind. Kind 0 wraps a delegate Sink so that write, flush and
 * close each run between enter() and exit() of an AsyncTimeoutBase; a timed-out exit turns into a
 * timeout exception. Any other kind copies buffer segments straight to an OutputStream, checking a
 * Timeout before each segment and consuming the source buffer itself. target and delegate mean
 * different things in each mode, and every method casts them to match kind.
 */
package garteto;

import java.io.IOException;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class TimeoutSink implements Sink
{
    public final int kind;
    /**
     * For kind 0 this is the AsyncTimeoutBase; for any other kind it is the OutputStream.
     */
    public final Object target;
    /**
     * For kind 0 this is the wrapped Sink; for any other kind it is the Timeout checked before
     * each segment.
     */
    public final Object delegate;
    
    public TimeoutSink(final int kind, final Object target, final Object delegate) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }
    
    @Override
    public final void write(final Buffer source, long n) {
        try {
            switch (this.kind) {
                case 0: {
                    Intrinsics.checkNotNullParameter(source, "source");
                    // Throws when n is negative or larger than source.size.
                    LazyKt.checkOffsetAndCount(source.size, 0L, n);
                    while (true) {
                        // toWrite is reset for each chunk passed to the delegate.
                        long toWrite = 0L;
                        if (n <= 0L) {
                            return;
                        }
                        // source.head is read again each round, so this mode relies on the
                        // delegate's write consuming the bytes it was given.
                        Segment segment = source.head;
                        Intrinsics.checkNotNull(segment);
                        while (true) {
                            // gather whole segments until about 64 KiB or the remaining count
                            if (toWrite < 65536L) {
                                // Example: with 8192-byte segments and n = 100000, eight segments
                                // add up to 65536 and the loop stops there. The next round has n =
                                // 34464, five segments reach 40960 and toWrite is capped at 34464.
                                toWrite += (long)(segment.limit - segment.pos);
                                if (toWrite < n) {
                                    segment = segment.next;
                                    Intrinsics.checkNotNull(segment);
                                    continue;
                                }
                                toWrite = n;
                            }
                            final AsyncTimeoutBase asyncTimeoutBase = (AsyncTimeoutBase)this.target;
                            final Sink sink = (Sink)this.delegate;
                            // exit() is reached on a normal return and on every exception, so each
                            // delegate call has a matching enter and exit.
                            asyncTimeoutBase.enter();
                            try {
                                try {
                                    // lets the IOException catch compile when the delegate declares none
                                    if (false) {
                                        throw (IOException)null;
                                    }
                                    sink.write(source, toWrite);
                                }
                                catch (IOException ex) {
                                    // If exit() reports a timeout, the IOException becomes the
                                    // cause of a timeout exception; otherwise the original
                                    // IOException propagates.
                                    throw asyncTimeoutBase.exit() ? asyncTimeoutBase._access$newTimeoutException(ex) : ex;
                                }
                            }
                            catch (Throwable ex) {
                                asyncTimeoutBase.exit();
                                throw ex;
                            }
                            // A timeout that fired while the delegate still finished also throws,
                            // with no cause attached.
                            if (asyncTimeoutBase.exit()) {
                                throw asyncTimeoutBase._access$newTimeoutException(null);
                            }
                            n -= toWrite;
                            // Leaves the gathering loop so the next chunk starts from the new
                            // head.
                            break;
                        }
                    }
                }
                default: {
                    Intrinsics.checkNotNullParameter(source, "source");
                    LazyKt.checkOffsetAndCount(source.size, 0L, n);
                    while (n > 0L) {
                        ((Timeout)this.delegate).throwIfReached();
                        final Segment head = source.head;
                        Intrinsics.checkNotNull(head);
                        // At most the unread part of the head segment is written. Example: n =
                        // 10000 with 8192 unread bytes in the head writes 8192 and recycles that
                        // segment, then the next round writes 1808 from the new head.
                        final int count = (int)Math.min(n, head.limit - head.pos);
                        ((OutputStream)this.target).write(head.data, head.pos, count);
                        final int pos = head.pos += count;
                        final long written = count;
                        n -= written;
                        // This mode shrinks the buffer's size itself because it reads segment data
                        // directly.
                        source.size -= written;
                        if (pos == head.limit) {
                            // A fully read segment is unlinked before it goes back to the pool, so
                            // the buffer never points at a pooled segment.
                            source.head = head.pop();
                            SegmentPool.recycle(head);
                        }
                    }
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            // Checked exceptions are rethrown unchecked so the method keeps the Sink signature.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final void flush() {
        try {
            switch (this.kind) {
                case 0: {
                    final AsyncTimeoutBase asyncTimeoutBase = (AsyncTimeoutBase)this.target;
                    final Sink sink = (Sink)this.delegate;
                    asyncTimeoutBase.enter();
                    try {
                        try {
                            if (false) {
                                throw (IOException)null;
                            }
                            sink.flush();
                        }
                        catch (IOException ex) {
                            throw asyncTimeoutBase.exit() ? asyncTimeoutBase._access$newTimeoutException(ex) : ex;
                        }
                    }
                    catch (Throwable ex) {
                        asyncTimeoutBase.exit();
                        throw ex;
                    }
                    if (asyncTimeoutBase.exit()) {
                        throw asyncTimeoutBase._access$newTimeoutException(null);
                    }
                    return;
                }
                default: {
                    ((OutputStream)this.target).flush();
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0: {
                    final AsyncTimeoutBase asyncTimeoutBase = (AsyncTimeoutBase)this.target;
                    final Sink sink = (Sink)this.delegate;
                    asyncTimeoutBase.enter();
                    try {
                        try {
                            if (false) {
                                throw (IOException)null;
                            }
                            sink.close();
                        }
                        catch (IOException ex) {
                            throw asyncTimeoutBase.exit() ? asyncTimeoutBase._access$newTimeoutException(ex) : ex;
                        }
                    }
                    catch (Throwable ex) {
                        asyncTimeoutBase.exit();
                        throw ex;
                    }
                    if (asyncTimeoutBase.exit()) {
                        throw asyncTimeoutBase._access$newTimeoutException(null);
                    }
                    return;
                }
                default: {
                    ((OutputStream)this.target).close();
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final Timeout timeout() {
        switch (this.kind) {
            case 0: {
                // For kind 0 the AsyncTimeoutBase itself is the timeout that write, flush and
                // close run under.
                return (AsyncTimeoutBase)this.target;
            }
            default: {
                return (Timeout)this.delegate;
            }
        }
    }
    
    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: {
                return "AsyncTimeout.sink(" + (Sink)this.delegate + ")";
            }
            default: {
                return "sink(" + (OutputStream)this.target + ")";
            }
        }
    }
    
    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown with its real type. The
        // declared return type only lets callers write "throw sneakyThrow(...)".
        throw (T)thrown;
    }
}
