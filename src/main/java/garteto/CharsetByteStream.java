/*
 * Buffers raw bytes and turns them into a String in the reader's charset, dropping one trailing
 * carriage return.
 */
package garteto;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CharsetByteStream extends ByteArrayOutputStream {
    public final LineReader reader;

    public CharsetByteStream(LineReader reader, int i) {
        super(i);
        this.reader = reader;
    }

    @Override
    public final String toString() {
        int i = this.count;
        // drop a trailing carriage return
        if (i > 0 && this.buf[i - 1] == '\r') {
            i--;
        }
        try {
            return new String(this.buf, 0, i, this.reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The name comes from an existing Charset, so an unsupported encoding is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }
}
