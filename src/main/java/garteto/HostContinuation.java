/*
 * Continuation that resumes a suspended load on a DurationRepository: it records the resumed
 * result, sets the sign bit of resultFlags, and calls host.load again with 0 and itself.
 */
package garteto;

public final class HostContinuation extends Continuation2 {
    public CoroutineState sharedState;
    public Object result;
    public int resultFlags;
    public final DurationRepository host;

    public HostContinuation(DurationRepository host, Continuation2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit and keeps the lower bits of resultFlags unchanged.
        this.resultFlags |= Integer.MIN_VALUE;

        return host.load(0L, this);
    }
}
