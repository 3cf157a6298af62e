/*
 * Continuation for SelfServiceFormActivity.collectPrescriptionList: on resumption it stores the
 * result, sets the sign bit of label and calls collectPrescriptionList again, passing itself as
 * the continuation.
 */
package garteto;

import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity;

import java.util.ArrayList;

public final class ServiceFormContinuation extends Continuation2 {
    public final SelfServiceFormActivity activity;
    public ArrayList collected;
    public Object result;
    public int label;

    public ServiceFormContinuation(SelfServiceFormActivity activity, Continuation2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.activity.collectPrescriptionList(this);
    }
}
