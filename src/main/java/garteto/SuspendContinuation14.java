/*
 * A Kotlin coroutine continuation for AccountApiClient.completeMidAccount. invokeSuspend saves the
 * resumed result, sets state's sign bit to mark a resumption, then calls completeMidAccount again
 * with itself so execution continues at label.
 */
package garteto;

public final class SuspendContinuation14 extends Continuation2
{
    public HttpResponseBase delegate;
    public int label;
    public Object result;
    public int state;
    public final AccountApiClient client;
    
    public SuspendContinuation14(final AccountApiClient client, final Continuation2 continuation2) {
        super(continuation2);
        this.client = client;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.client.completeMidAccount(null, this);
    }
}
