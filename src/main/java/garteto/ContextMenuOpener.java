/*
 * Positions a context menu relative to the anchor's laid-out node: getPosition maps the stored
 * offset into the given owner's coordinates, getBounds builds a rect from that position, and
 * getAnchorInfo derives info from the same anchor state.
 */
package garteto;

public final class ContextMenuOpener implements MenuPositionProvider {
    public final AnchorState anchorState;
    public final long offset;

    public ContextMenuOpener(AnchorState anchorState, long j) {
        this.anchorState = anchorState;
        this.offset = j;
    }

    @Override // garteto.MenuPositionProvider
    public final long getPosition(TrackerOwner trackerOwner) {
        TrackerOwner trackerOwner2 = (TrackerOwner) this.anchorState.anchorLayout.getValue();
        // A null layout means the anchor has not been placed yet, so opening fails with an
        // illegal-state crash instead of returning a position.
        if (trackerOwner2 != null) {
            return trackerOwner.localPositionOf(trackerOwner2, this.offset);
        }
        Checks.reportIllegalState("Tried to open context menu before the anchor was placed.");
        throw new IllegalStateCrashException(5);
    }

    @Override // garteto.MenuPositionProvider
    public final FocusRect getBounds(TrackerOwner trackerOwner) {
        return CoroutineRunner.rectOf(getPosition(trackerOwner), 0L);
    }

    @Override // garteto.MenuPositionProvider
    public final AnchorInfo getAnchorInfo() {
        return StateFlowFactory.fromState(this.anchorState);
    }
}
