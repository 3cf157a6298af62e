/*
 * Continuation frame for PaymentAjaxClient.postFormFields. Resuming stores the value, sets the top
 * bit of label, and calls postFormFields again with this frame.
 */
package garteto;

public final class SuspendingCall4 extends Continuation2 {
    public int label;
    public final PaymentAjaxClient owner;
    public Object result;

    public SuspendingCall4(PaymentAjaxClient paymentAjaxClient, Continuation2 continuation2) {
        super(continuation2);
        this.owner = paymentAjaxClient;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.postFormFields(null, this);
    }
}
