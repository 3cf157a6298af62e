/*
 * Holds the suspension state for owner.saveAsync. q stores the resumed result, sets label's top
 * bit, and re-enters saveAsync with null for its four leading arguments and with this object as
 * the continuation.
 */
package garteto;

public final class ResultContinuation5 extends Continuation2 {
    public Object result;
    public int label;
    public ValueHolder2 flow;
    public final LetterFileHelper owner;

    public ResultContinuation5(LetterFileHelper letterFileHelper, Continuation2 continuation2) {
        super(continuation2);
        this.owner = letterFileHelper;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveAsync(null, null, null, null, this);
    }
}
