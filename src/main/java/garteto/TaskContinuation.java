/*
 * Resumption state for DrugPriceFetcher.fetchSettings: invokeSuspend stores the resumed value in
 * result, sets label's sign bit with Integer.MIN_VALUE, and calls fetchSettings again passing null
 * and itself.
 */
package garteto;

public final class TaskContinuation extends Continuation2 {
    public FetchContext L$0;
    public int I$0;
    public Object result;
    public int label;
    public final DrugPriceFetcher this$0;

    public TaskContinuation(DrugPriceFetcher fetcher, Continuation2 continuation) {
        super(continuation);
        this.this$0 = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSettings(null, this);
    }
}
