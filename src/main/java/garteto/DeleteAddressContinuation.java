/*
 * Holds resume state for a suspended AccountApiClient.deleteAddress call. Resuming stores the
 * value in result, sets the top bit of label, and calls deleteAddress again with null and this
 * same continuation.
 */
package garteto;

public final class DeleteAddressContinuation extends Continuation2 {

    public Object result;

    public int label;

    public final AccountApiClient client;

    public DeleteAddressContinuation(AccountApiClient accountapiclient, Continuation2 continuation2) {
        super(continuation2);
        client = accountapiclient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return client.deleteAddress(null, this);
    }
}
