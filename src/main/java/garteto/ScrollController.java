/*
 * Scroll state: int holders for offset, velocity and maximum offset, plus derived booleans for
 * whether scrolling forward or backward is possible. Scroll work goes through one
 * ScopedStateHolder. fling runs a block in its transaction, scrollBy passes deltas to it, and
 * isAnimating reports its loading state.
 */
package garteto;

public final class ScrollController implements ScrollableTarget {
    public static final ItemListHolder DEFAULT_SPEC = new ItemListHolder(16, new ComparatorFactory(18), new RestoreFactory(27));
    public final InteractionTracker flingHelper;
    public final IntStateHolder maxOffset;
    public final IntStateHolder offsetState;
    public final IntStateHolder velocityState;
    public final ScopedStateHolder decayAnimation;
    public float scale;
    public final DerivedStateImpl canScrollForward;
    public final DerivedStateImpl canScrollBackward;

    /**
     * maxOffset starts at Integer.MAX_VALUE, and the velocity starts at 0.
     */
    public ScrollController(int initialOffset) {
        this.offsetState = new IntStateHolder(initialOffset);
        this.velocityState = new IntStateHolder(0);
        this.flingHelper = new InteractionTracker();
        this.maxOffset = new IntStateHolder(Integer.MAX_VALUE);
        this.decayAnimation = new ScopedStateHolder(new SwitchContinuation(11, this));
        // Both flags are derived states computed by PredicateCheck over this controller, variant 0
        // for forward and 1 for backward.
        this.canScrollForward = AppContainer.derivedState(new PredicateCheck(this, 0));
        this.canScrollBackward = AppContainer.derivedState(new PredicateCheck(this, 1));
    }

    @Override
    public final boolean canScrollForward() {
        return ((Boolean) this.canScrollForward.getValue()).booleanValue();
    }

    @Override
    public final boolean isScrollingBack() {
        return ((Boolean) this.canScrollBackward.getValue()).booleanValue();
    }

    /**
     * A suspended transaction returns the COROUTINE_SUSPENDED marker as is, so the caller suspends
     * too. Any completed result is replaced by UnitResult.INSTANCE.
     */
    @Override
    public final Object fling(ScrollPriority priority, SuspendBlock block, Continuation2 continuation) {
        Object result = this.decayAnimation.runTransaction(priority, block, continuation);
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitResult.INSTANCE;
    }

    @Override
    public final float scrollBy(float f) {
        return this.decayAnimation.scaleValue(f);
    }

    @Override
    public final boolean isAnimating() {
        return this.decayAnimation.isLoading();
    }
}
