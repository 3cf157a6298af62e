/*
 * Holds the coroutine state of FetchAlarm.fetchRegisteredPatientInfo across suspensions. label
 * records where to resume, and sink and spilledInt carry values across the suspension.
 * invokeSuspend stores the result and re-enters that function with this object.
 */
package garteto;

public final class SuspendContinuation11 extends Continuation2 {
    public ResultSink sink;
    public int spilledInt;
    public Object result;
    public int label;
    public final FetchAlarm fetchAlarm;

    public SuspendContinuation11(FetchAlarm fetchAlarm, Continuation2 continuation) {
        super(continuation);
        this.fetchAlarm = fetchAlarm;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // the sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.fetchAlarm.fetchRegisteredPatientInfo(this);
    }
}
