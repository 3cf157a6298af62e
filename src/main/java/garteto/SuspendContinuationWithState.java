package garteto;

/**
 * Continuation for loadRecommendations on BaseVaccineFragment. It stores the resumed value and
 * re-enters that method with itself.
 */
public final class SuspendContinuationWithState extends Continuation2 {
    public Object pending;
    public int state;
    public final BaseVaccineFragment owner;

    public SuspendContinuationWithState(BaseVaccineFragment baseVaccineFragment, Continuation2 continuation2) {
        super(continuation2);
        owner = baseVaccineFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pending = obj;
        // The sign bit is added to state without clearing the other bits, and the first argument
        // is null on re-entry.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadRecommendations(null, this);
    }
}
