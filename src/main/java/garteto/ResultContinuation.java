/*
 * Continuation for PrescriptionCacheReader.loadPrescriptions. On resumption it records the
 * incoming result, sets the sign bit of labelState, and calls loadPrescriptions again with itself.
 * A suspension marker is passed back unchanged; any other value is wrapped in ResultUtils2.
 */
package garteto;

public final class ResultContinuation extends Continuation2 {

    public Object result;
    public final PrescriptionCacheReader owner;
    public int labelState;

    public ResultContinuation(PrescriptionCacheReader prescriptionCacheReader, Continuation2 continuation2) {
        super(continuation2);
        this.owner = prescriptionCacheReader;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower label bits.
        this.labelState |= Integer.MIN_VALUE;
        object = this.owner.loadPrescriptions(this);
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        if (object == suspended) {
            object = suspended;
        } else {
            object = new ResultUtils2(object);
        }
        return object;
    }
}
