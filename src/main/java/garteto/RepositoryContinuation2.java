/*
 * Holds the suspended state for PrescriptionCoordinator.awaitResult, with its state typed as
 * NoOpModifierMarker. When resumed, q stores the result, sets the sign bit of flags and calls the
 * static awaitResult with the owner and itself.
 */
package garteto;

public final class RepositoryContinuation2 extends Continuation2
{
    public NoOpModifierMarker state;
    public Object result;
    public int flags;
    public final PrescriptionCoordinator owner;
    
    public RepositoryContinuation2(final PrescriptionCoordinator owner, final Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }
    
    @Override
    public final Object q(final Object result) {
        this.result = result;
        flags |= Integer.MIN_VALUE;
        return PrescriptionCoordinator.awaitResult(this.owner, this);
    }
}
