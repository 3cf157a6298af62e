package garteto;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda whose invokeSuspend is named q and whose
 * create(value, completion) is named m.
 */
public abstract class zg6 extends SuspendLambda {
    public zg6(int arity, kotlin.coroutines.Continuation<Object> completion) {
        super(arity, completion);
    }

    public zg6(int arity) {
        super(arity);
    }

    public abstract Object q(Object result);

    public kotlin.coroutines.Continuation<Object> m(Object value, kotlin.coroutines.Continuation<Object> completion) {
        return (kotlin.coroutines.Continuation) super.create(value, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return q(result);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation) m(value, (kotlin.coroutines.Continuation<Object>) completion);
    }
}
