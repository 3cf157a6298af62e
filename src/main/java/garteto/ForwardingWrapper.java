/*
 * Adapts a Resumable to Kotlin's Continuation interface. Both resumeWith and accept pass the
 * result object straight to the delegate's accept. The context is the one given at construction.
 */
package garteto;

public final class ForwardingWrapper implements kotlin.coroutines.Continuation<Object>, CallFrame {
    public final Resumable delegate;
    public final CallContext context;

    public ForwardingWrapper(Resumable continuation, CallContext callContext) {
        this.delegate = continuation;
        this.context = callContext;
    }

    @Override
    public final CallFrame asCloseable() {
        // This yields null when the delegate is not itself a CallFrame, so callers must handle a
        // missing frame.
        Resumable continuation = this.delegate;
        if (continuation instanceof CallFrame) {
            return (CallFrame) continuation;
        }
        return null;
    }

    @Override
    public final CallContext getContext() {
        return this.context;
    }

    @Override
    public final void accept(Object obj) {
        this.delegate.accept(obj);
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.accept(obj);
    }
}
