/*
 * Continuation frame for a suspending call driven by a ContinuationDelegate. It holds the resume
 * input, label bits and three saved locals between suspensions.
 */
package garteto;

public final class ResumableState extends Continuation2 {
    public final ContinuationDelegate delegate;
    public Object input;
    public int labelBits;
    public Object localT;
    public Object localU;
    public Object localV;

    public ResumableState(ContinuationDelegate continuationDelegate, Continuation2 continuation2) {
        super(continuation2);
        this.delegate = continuationDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Setting the sign bit before the delegate is invoked again with this frame lets the
        // delegate tell a resumption apart from a first call.
        this.labelBits |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
