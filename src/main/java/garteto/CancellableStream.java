package garteto;

/**
 * A stream with a sink and a source that can be cancelled.
 */
public interface CancellableStream {
    /**
     * Implementations supply both ends, and cancel applies to the stream as a whole.
     */
    ByteSink getSink();
    ByteSource getSource();
    void cancel();
}
