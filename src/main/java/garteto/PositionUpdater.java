/*
 * Deferred action that recomputes a popup's position. When invoked, it asks the layout host's
 * current position provider for a position built from the captured anchor bounds, content size,
 * window size and the host's parent layout direction. It then stores the result in the shared
 * state's value.
 */
package garteto;

public final class PositionUpdater extends BaseLambda implements Invokable {
    public final PopupHost $layoutHost;
    public final long $popupContentSize;
    public final long $popupWindowSize;
    public final IntBounds $positionProvider;
    public final CoroutineState $this_apply;

    public PositionUpdater(CoroutineState coroutineState, PopupHost layoutHost, IntBounds positionProvider, long popupContentSize, long popupWindowSize) {
        super(0);
        this.$this_apply = coroutineState;
        this.$layoutHost = layoutHost;
        this.$positionProvider = positionProvider;
        this.$popupContentSize = popupContentSize;
        this.$popupWindowSize = popupWindowSize;
    }

    @Override
    public final Object invoke() {
        // The provider and layout direction are read from the host at call time, not at
        // construction; calculatePosition takes content size before direction, and window size
        // last.
        this.$this_apply.value = this.$layoutHost.getPositionProvider().calculatePosition(this.$positionProvider, this.$popupContentSize, this.$layoutHost.getParentLayoutDirection(), this.$popupWindowSize);
        return VoidResult.INSTANCE;
    }
}
