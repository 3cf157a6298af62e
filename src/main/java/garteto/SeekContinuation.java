package garteto;



import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
public final class SeekContinuation extends Continuation2 {
    public SeekTarget target;
    public EventSink sink;
    public EventChannel channel;
    public SeekState state;
    public Object result;
    public int label;
    public final EventChannel owner;

    public SeekContinuation(EventChannel eventChannel, Continuation continuation) {
        this.owner = eventChannel;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return value of doSeek is ignored. This call always hands COROUTINE_SUSPENDED back
        // to its caller.
        EventChannel.doSeek(this.owner, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
