/*
 * Stores the value it is resumed with, sets the sign bit of label, then calls the owning
 * AsyncHandler's resume again with a null first argument and this frame.
 */
package garteto;

public final class AsyncContinuation extends ContinuationFrame {
    public int label;
    public Object result;
    public final AsyncHandler this$0;

    public AsyncContinuation(AsyncHandler asyncHandler, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = asyncHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(null, this);
    }
}
