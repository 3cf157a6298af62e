/*
 * Closeable byte source that reads into a sink and reports a timeout.
 */
package garteto;

import java.io.Closeable;

public interface ByteSource extends Closeable {
    long read(zk0 sink, long byteCount);

    iq6 timeout();
}
