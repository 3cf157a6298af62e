package garteto;

public final class ContinuationImpl3 extends ContinuationImpl2 {
    public CoroutineState state;
    public Object result;
    public int label;

    public ContinuationImpl3(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ViewHelper.awaitResult(null, null, this);
    }
}
