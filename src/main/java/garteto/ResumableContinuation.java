/*
 * Continuation state for DataInitializer.initializeData. The L$ fields keep locals across
 * suspensions, and each resume stores the result and calls initializeData again with this object.
 */
package garteto;

public final class ResumableContinuation extends Continuation2 {
    public Object result;
    public final DataInitializer this$0;
    public int label;

    public Object L$0;
    public Object L$1;
    public Object L$2;
    public DataSlot L$3;
    public DataHandle L$4;

    public ResumableContinuation(DataInitializer dataInitializer, Continuation2 continuation) {
        super(continuation);
        this.this$0 = dataInitializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to flag a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initializeData(null, this);
    }
}
