/*
 * Wraps a RecyclableStream and forwards every InputStream call to it. Any IOException thrown by a
 * read or skip is recorded before it is rethrown, so the failure can still be read from exception
 * afterwards. release() clears both fields and puts the instance into a static pool shared by all
 * instances. A released instance has no source, so it must get a new one before any further use.
 */
package garteto;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/** Wraps a stream and remembers the last read failure; instances are returned to {@link #pool}. */
public final class PooledInputStream extends InputStream {
    public static final ArrayDeque pool;
    public RecyclableStream source;
    public IOException exception;

    static {
        char[] cArr = ObjectsUtil.EMPTY_CHARS;
        pool = new ArrayDeque(0);
    }

    @Override
    public final int available() {
        return this.source.available();
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final void mark(int i) {
        this.source.mark(i);
    }

    @Override
    public final boolean markSupported() {
        // getClass() throws NullPointerException when no source is set; otherwise mark support is
        // reported whatever the source itself supports.
        this.source.getClass();
        return true;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            return this.source.read(bArr, i, i2);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    public final void release() {
        this.exception = null;
        this.source = null;
        ArrayDeque arrayDeque = pool;
        // The pool is static and shared across threads, so offers are made while holding its lock.
        synchronized (arrayDeque) {
            arrayDeque.offer(this);
        }
    }

    @Override
    public final synchronized void reset() {
        this.source.reset();
    }

    @Override
    public final long skip(long j) throws IOException {
        try {
            return this.source.skip(j);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        try {
            return this.source.read(bArr);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final int read() throws IOException {
        try {
            return this.source.read();
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
