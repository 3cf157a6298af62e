/*
 * Wraps a ByteSource and counts the bytes read through it against an expected total. It raises an
 * IOException when the stream ends early or yields more than expected. With enforceLimit set, each
 * read is capped to the bytes still owed, and end of stream is reported once the total is reached.
 */
package garteto;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class FixedLengthSource extends ForwardingSource {
    public final boolean enforceLimit;
    public final long expectedBytes;
    public long bytesRead;

    public FixedLengthSource(ByteSource delegate, long expectedBytes, boolean enforceLimit) {
        super(delegate);
        this.expectedBytes = expectedBytes;
        this.enforceLimit = enforceLimit;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        long toRead;

        // Already past the expected count: ask the delegate for nothing so the check below throws.
        if (bytesRead > expectedBytes) {
            toRead = 0L;
        } else {
            if (enforceLimit) {
                long remaining = expectedBytes - bytesRead;
                if (remaining == 0L) {
                    return -1L;
                }
                toRead = Math.min(byteCount, remaining);
            } else {
                toRead = byteCount;
            }
        }

        long read = super.read(sink, toRead);

        if (read != -1L) {
            bytesRead += read;
        }

        // Example: expected 100, 90 read so far, limit off, and the delegate returns 20. Then
        // bytesRead is 110, the sink is trimmed by 10 bytes, and the exception is thrown.
        if ((bytesRead < expectedBytes && read == -1L) || bytesRead > expectedBytes) {
            if (read > 0L && bytesRead > expectedBytes) {
                long overshoot = bytesRead - expectedBytes;
                long adjustedSize = sink.size - overshoot;
                Buffer temp = new Buffer();
                temp.copyFrom(sink);
                sink.clear();
                sink.write(temp, adjustedSize);
                temp.clear();
            }
            // sneakyThrow never returns; writing throw lets the method end here without a return
            // value.
            throw sneakyThrow(new IOException("expected " + expectedBytes + " bytes but got " + bytesRead));
        }

        return read;
    }

    // Rethrows a checked exception without a throws clause on read.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
