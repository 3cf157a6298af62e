/*
 * Suspension state for a call on MedicalInfoSuggestionFetcher. When resumed, it stores the
 * incoming result, sets the sign bit of resultMask while keeping its other bits, and calls
 * executeRequest again with null and itself.
 */
package garteto;

public final class SuspendContinuation7 extends ContinuationImpl
{
    public j63 savedState;
    public int savedCount;
    public Object lastResult;
    public int resultMask;
    public final MedicalInfoSuggestionFetcher owner;
    
    public SuspendContinuation7(final MedicalInfoSuggestionFetcher owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object lastResult) {
        this.lastResult = lastResult;
        this.resultMask |= Integer.MIN_VALUE;
        return this.owner.executeRequest(null, this);
    }
}
