/*
 * Continuation state for a suspended phone request. Each resume stores the result and calls the
 * client's getPhone again with this frame.
 */
package garteto;

public final class SuspendingContinuation7 extends Continuation2 {
    public Object result;
    public int label;
    public final AccountApiClient apiClient;

    public SuspendingContinuation7(
            AccountApiClient accountApiClient,
            Continuation2 continuation2) {
        super(continuation2);
        apiClient = accountApiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resume of the existing frame.
        label |= 0x80000000;
        return apiClient.getPhone(null, this);
    }
}
