/*
 * Resumes SuspendOwner.process: invokeSuspend saves the resumed value in input, marks label and
 * passes this continuation back to process.
 */
package garteto;

public final class OwnerProcessContinuation extends Continuation2
{
    public Object input;
    public int label;
    public CoroutineState result;
    public final SuspendOwner owner;
    
    public OwnerProcessContinuation(final SuspendOwner owner, final Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object input) {
        this.input = input;
        // The OR sets the sign bit and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
