/*
 * Continuation frame for AccountApiClient.getDependents. Resuming stores the value, sets the top
 * bit of label, and calls getDependents again. It also keeps a response and an int across
 * resumptions.
 */
package garteto;

public final class SuspendingCall6 extends Continuation2 {
    public int label;
    public final AccountApiClient owner;
    public Object result;
    public HttpResponseBase target;
    public int savedIndex;

    public SuspendingCall6(AccountApiClient accountApiClient, Continuation2 continuation2) {
        super(continuation2);
        this.owner = accountApiClient;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getDependents(this);
    }
}
