/*
 * Continuation for BoxContainer.decode: invokeSuspend stores the resumed value, sets the sign bit
 * of state, and calls decode again with null arguments and this continuation.
 */
package garteto;

import java.nio.charset.CharsetDecoder;

public final class ResultContinuation4 extends ContinuationImpl {
    public Object result;
    public int state;
    public CharsetDecoder decoder;

    public ResultContinuation4(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return BoxContainer.decode(null, null, this);
    }
}
