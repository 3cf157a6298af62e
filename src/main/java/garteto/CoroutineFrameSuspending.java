package garteto;



import kotlin.coroutines.Continuation;
public final class CoroutineFrameSuspending extends Continuation2 {

    public Object result;

    public int label;

    public CoroutineFrameSuspending(Continuation continuation)
    {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        label |= Integer.MIN_VALUE;
        // The return value of dispatch is handed back to the caller.
        return CoroutineHelper.dispatch(null, null, this);
    }
}
