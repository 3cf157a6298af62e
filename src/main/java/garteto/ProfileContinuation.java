/*
 * Resumption state for a suspended ScrollStateHolder.loadProfile call, keeping the saved state,
 * entry and resumed result for the holder between steps.
 */
package garteto;

public final class ProfileContinuation extends Continuation2 {
    public ProfileState savedState;
    public ProfileEntry savedEntry;
    public Object result;
    public int flags;
    public final ScrollStateHolder holder;

    public ProfileContinuation(ScrollStateHolder scrollStateHolder, Continuation2 continuation) {
        super(continuation);
        this.holder = scrollStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set on each resume before re-entering loadProfile with a null second
        // argument.
        this.flags |= Integer.MIN_VALUE;
        return ScrollStateHolder.loadProfile(this.holder, null, this);
    }
}
