/*
 * Continuation frame for ReviewHolder.awaitResult. Resuming stores the value, sets the top bit of
 * label, and re-enters awaitResult with the owner and this frame.
 */
package garteto;

public final class SuspendingCall5 extends Continuation2 {
    public int label;
    public final ReviewHolder owner;
    public Object result;

    public SuspendingCall5(ReviewHolder reviewHolder, Continuation2 continuation2) {
        super(continuation2);
        this.owner = reviewHolder;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ReviewHolder.awaitResult(this.owner, this);
    }
}
