package garteto;



import kotlin.coroutines.intrinsics.CoroutineSingletons;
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
        // Resumption is handed to the dispatcher, and this call always reports suspension.
        CoroutineHelper.dispatch(null, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
