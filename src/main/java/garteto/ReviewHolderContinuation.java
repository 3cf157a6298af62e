/*
 * Holds resume state for ReviewHolder.runSuspending. Resuming stores the value in result, sets the
 * top bit of labelFlags, and re-enters the static runSuspending with the holder and this
 * continuation.
 */
package garteto;

public final class ReviewHolderContinuation extends Continuation2 {

    public Object savedState;

    public Object result;

    public int labelFlags;

    public final ReviewHolder holder;

    public ReviewHolderContinuation(ReviewHolder reviewholder, Continuation2 continuation2) {
        super(continuation2);
        holder = reviewholder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelFlags |= 0x80000000;
        return ReviewHolder.runSuspending(holder, this);
    }
}
