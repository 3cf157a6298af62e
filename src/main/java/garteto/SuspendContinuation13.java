/*
 * A suspended-call frame for CartSessionManager.resumeRead that holds its source, delegate, label
 * and result across suspension. q stores the resumed value, sets the sign bit of resumeState to
 * mark the frame as resumed, and re-enters resumeRead with this frame.
 */
package garteto;

import java.io.EOFException;

public final class SuspendContinuation13 extends Continuation2 {
    public PeekableSource parentContext;
    public SourceDelegate delegate;
    public int label;
    public Object result;
    public int resumeState;

    @Override
    public final Object q(Object obj) throws EOFException {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return CartSessionManager.resumeRead(null, 0, this);
    }

    public SuspendContinuation13(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
