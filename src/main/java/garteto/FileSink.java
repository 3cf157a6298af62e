/*
 * OutputStream that forwards writes and flushes to a FileOutputStream but does nothing on close.
 */
package garteto;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileSink extends OutputStream {
    public final FileOutputStream stream;

    public FileSink(final FileOutputStream stream) {
        this.stream = stream;
    }

    /**
     * Closing this sink leaves the wrapped stream open, so whoever created that FileOutputStream
     * must close it.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void flush() throws IOException {
        this.stream.flush();
    }

    @Override
    public final void write(final int b) throws IOException {
        this.stream.write(b);
    }

    @Override
    public final void write(final byte[] array) throws IOException {
        // Array arguments are null-checked before being passed on; single-byte writes pass
        // straight through.
        Checks.notNullParam("b", array);
        this.stream.write(array);
    }

    @Override
    public final void write(final byte[] array, final int n, final int n2) throws IOException {
        Checks.notNullParam("bytes", array);
        this.stream.write(array, n, n2);
    }
}
