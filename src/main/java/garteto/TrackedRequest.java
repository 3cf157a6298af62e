/*
 * Holds state for one keyed request with a timeout: a mutable value state, a job vector, start and
 * end times, and a flag state.
 */
package garteto;

public final class TrackedRequest {

    public final AnimationContext cancel;

    public final Object key;

    public final long timeoutMs;

    public final ou2 onCancel;

    public final ww4 valueState;

    public FloatVector job;

    public long startTime;

    public long endTime;

    public final ww4 cancelledState;

    public TrackedRequest(Object initialValue, AnimationContext animationContext, FloatVector floatVector, long startTime, Object key, long timeoutMs, ou2 onCancel) {
        this.cancel = animationContext;
        this.key = key;
        this.timeoutMs = timeoutMs;
        this.onCancel = onCancel;
        this.valueState = AppContainer.mutableStateOf(initialValue);
        this.job = ee3.z(floatVector);
        this.startTime = startTime;
        // Long.MIN_VALUE serves as the marker that no end time has been set yet.
        this.endTime = Long.MIN_VALUE;
        this.cancelledState = AppContainer.mutableStateOf(Boolean.TRUE);
    }

    public final void cancel() {
        // The flag starts TRUE and goes FALSE before onCancel runs, so the callback already sees
        // the changed state.
        this.cancelledState.setValue(Boolean.FALSE);
        this.onCancel.invoke();
    }
}
