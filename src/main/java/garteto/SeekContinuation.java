/*
 * Keeps the state of an EventChannel.doSeek call across suspension: a target, sink, channel, seek
 * state, label and result. Each resume re-enters doSeek with this object.
 */
package garteto;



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
        super(continuation);
        this.owner = eventChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before re-entering doSeek with null as its middle argument
        // and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        // The return value of doSeek is handed back to the caller.
        return EventChannel.doSeek(this.owner, null, this);
    }
}
