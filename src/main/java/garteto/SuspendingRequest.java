/*
 * Suspension frame for ChunkedWriter.emit, keeping a saved value, index, count, label and result
 * between resumptions.
 */
package garteto;

public final class SuspendingRequest extends Continuation2 {
    public Object savedValue;
    public int savedIndex;
    public int savedCount;
    public int label;
    public final ChunkedWriter owner;
    public Object result;

    public SuspendingRequest(ChunkedWriter chunkedWriter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = chunkedWriter;
    }

    @Override // garteto.Continuation2
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value and sets label's top bit, then calls emit again with a null
        // value and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
