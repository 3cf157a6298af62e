/*
 * Continuation that stores the resumed result and re-enters the owning task's run, passing itself
 * as the saved state.
 */
package garteto;

public final class ResumeContinuation4 extends Continuation2
{
    public int label;
    public Object result;
    public final SuspendTask owner;
    
    public ResumeContinuation4(final SuspendTask owner, final Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }
    
    @Override
    public final Object resumeWith(final Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resumption, so run continues from the saved
        // state instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
