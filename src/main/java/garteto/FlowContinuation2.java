/*
 * Holds the suspended state of MedicalInfoSuggestionFetcher.invoke. When resumed, q stores the
 * result, sets the sign bit of flags and calls invoke again with itself.
 */
package garteto;

public final class FlowContinuation2 extends Continuation2
{
    public j63 state;
    public int index;
    public Object result;
    public int flags;
    public final MedicalInfoSuggestionFetcher owner;
    
    public FlowContinuation2(final MedicalInfoSuggestionFetcher owner, final Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }
    
    @Override
    public final Object q(final Object result) {
        this.result = result;
        flags |= Integer.MIN_VALUE;
        return this.owner.invoke(this);
    }
}
