/*
 * Factory for InputStream data: getDataClass reports InputStream, and build wraps the given stream
 * in a TypedDelegate with the held buffer pool; a non-stream object fails the cast.
 */
package garteto;

import java.io.InputStream;

public final class StreamLoaderFactory implements RewinderFactory {
    public final BufferPool arrayPool;

    public StreamLoaderFactory(BufferPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override // garteto.RewinderFactory
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override // garteto.RewinderFactory
    public final Rewinder build(Object obj) {
        InputStream inputStream = (InputStream) obj;
        return new TypedDelegate(inputStream, this.arrayPool);
    }
}
