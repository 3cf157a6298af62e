/*
 * Passes collection through to the wrapped source, but first wraps the caller's collector in a
 * WrappingCollector built with null and 0; the context is the source's own.
 */
package garteto;

public final class FlowDelegate implements FlowSource {

    public final FlowSource delegate;

    public FlowDelegate(FlowSource source) {
        this.delegate = source;
    }

    @Override
    public final Object collect(SuspendFunction2 collector, Continuation2 continuation) {
        WrappingCollector wrapped = new WrappingCollector(collector, null, 0);
        return this.delegate.collect(wrapped, continuation);
    }

    @Override
    public final SuspendingTask getContext() {
        return this.delegate.getContext();
    }
}
