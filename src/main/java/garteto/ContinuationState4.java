/*
 * Resume state for a suspended AccountApiClient.getAddress call: invokeSuspend stores the resumed
 * result, sets resumeState's sign bit, and re-enters getAddress with null and itself.
 */
package garteto;

public final class ContinuationState4 extends Continuation2 {
    public final AccountApiClient owner;
    public int resumeState;
    public Object value;

    public ContinuationState4(AccountApiClient accountApiClient, Continuation2 continuation) {
        super(continuation);
        this.owner = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.getAddress(null, this);
    }
}
