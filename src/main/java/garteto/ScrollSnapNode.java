/*
 * Keeps a scroll container's content placed so that requested or focused bounds come into view
 * along the one axis that orientation selects. Layout reports each new viewport size to
 * onSizeChanged. When the viewport shrinks along that axis, it sets focusedChildWasVisible if the
 * focused child sat within 0.5 of its target offset at the old size. computeOffset picks the
 * bounds to reveal from the pending requests or the focused child and asks the current
 * PlacementSpec for the offset along the axis. calculateDelta gives the same offset packed into a
 * two-float long, and launchAnimation starts a coroutine that drives a FloatAnimatable with the
 * spec's motion settings.
 */
package garteto;

public final class ScrollSnapNode extends AbstractNode implements LayoutAwareNode, ValueSource {
    /**
     * Bounds are read from this tracker only while it reports attached, so a stale reference
     * yields null rather than old bounds.
     */
    public TrackerOwner focusedChild = null;
    public jt4 orientation;
    public final ScrollLogic scrollLogic;
    public boolean reverseDirection;
    public boolean animationRunning;
    public boolean followFocusedChild;
    public boolean focusedChildWasVisible;
    /**
     * Pending bring-into-view requests; computeOffset reads its target as an ElementArray of
     * ViewRequest, newest last.
     */
    public final MultiTypeHolderLibraryCopies requests = new MultiTypeHolderLibraryCopies(14);
    /**
     * Last size passed to onSizeChanged, packed as two ints; orientation ordinal 0 reads the low
     * 32 bits and ordinal 1 the high 32 bits.
     */
    public long viewportSize = 0;

    @Override
    public final boolean autoInvalidates() {
        return false;
    }

    public ScrollSnapNode(jt4 orientation, ScrollLogic scrollLogic, boolean z) {
        this.orientation = orientation;
        this.scrollLogic = scrollLogic;
        this.reverseDirection = z;
    }

    @Override
    public final void onSizeChanged(long j) {
        // The old size is kept so that the visibility check below measures against the viewport as
        // it was before the change.
        long j2 = this.viewportSize;
        this.viewportSize = j;
        int ordinal = this.orientation.ordinal();
        int i;
        if (ordinal == 0) {
            // Example: a new low half of 300 against an old one of 400 compares negative and
            // counts as a shrink, while a change in the high half alone gives 0.
            i = Checks.compare((int) (j & 4294967295L), (int) (4294967295L & j2));
        } else if (ordinal == 1) {
            i = Checks.compare((int) (j >> 32), (int) (j2 >> 32));
        } else {
            throw new IllegalStateCrashException(false);
        }
        // The viewport shrank along the scroll axis.
        if (i < 0 && !this.animationRunning && !this.followFocusedChild) {
            FocusRect bounds = getFocusedChildBounds();
            if (bounds != null && isNearTarget(bounds, j2)) {
                this.focusedChildWasVisible = true;
            }
        }
    }

    public final boolean isNearTarget(FocusRect focusRect, long j) {
        // Both halves must be within 0.5 in magnitude, but calculateDelta always zeroes the
        // cross-axis half, so only the scroll-axis offset decides.
        j = calculateDelta(focusRect, j);
        return Math.abs(Float.intBitsToFloat((int) (j >> 32))) <= 0.5f && Math.abs(Float.intBitsToFloat((int) (j & 4294967295L))) <= 0.5f;
    }

    public final void launchAnimation() {
        PlacementSpec spec = (PlacementSpec) NodeLocals.currentValueOf(this, SpecLocals.CURRENT);
        // Guards against overlapping runs; this method reads the flag but does not set it.
        if (this.animationRunning) {
            StateErrors.raise("launchAnimation called when previous animation was running");
        }
        // The coroutine starts undispatched, so it begins running in the caller's frame before
        // launch returns.
        FloatAnimatable floatAnimatable = new FloatAnimatable(((PlacementSpec) NodeLocals.currentValueOf(this, SpecLocals.CURRENT)).motionSpec());
        CoroutineLauncher.launch(coroutineScope(), null, StartMode.UNDISPATCHED, new DispatchBlock(this, floatAnimatable, spec, null, 10), 1);
    }

    // Packs the offset along the scroll axis into its half of the result; the other half is zero.
    public final long calculateDelta(FocusRect focusRect, long j) {
        // Turns the packed int size into a packed float size so its halves can be read with
        // intBitsToFloat.
        long size = ClientConfigProvider.toSize(j);
        int ordinal = this.orientation.ordinal();
        long low;
        long high;
        if (ordinal == 0) {
            PlacementSpec spec = (PlacementSpec) NodeLocals.currentValueOf(this, SpecLocals.CURRENT);
            float f = focusRect.top;
            float offset = spec.offset(f, focusRect.bottom - f, Float.intBitsToFloat((int) (size & 4294967295L)));
            high = ((long) Float.floatToRawIntBits(0.0f)) << 32;
            low = Float.floatToRawIntBits(offset);
        } else if (ordinal != 1) {
            throw new IllegalStateCrashException(false);
        } else {
            PlacementSpec spec2 = (PlacementSpec) NodeLocals.currentValueOf(this, SpecLocals.CURRENT);
            float f2 = focusRect.left;
            high = ((long) Float.floatToRawIntBits(spec2.offset(f2, focusRect.right - f2, Float.intBitsToFloat((int) (size >> 32))))) << 32;
            low = Float.floatToRawIntBits(0.0f);
        }
        // Example: ordinal 0 with an offset of 12.5 gives a high half of zero and a low half
        // holding 12.5f. The mask keeps a set sign bit in the low int from spilling into the high
        // half.
        return high | low & 4294967295L;
    }

    public final FocusRect getFocusedChildBounds() {
        if (this.attached) {
            // The owner is looked up only once the node is attached, and the focused child's
            // bounds are taken from that owner.
            LayoutOwner layoutOwner = Checks.requireOwner(this);
            TrackerOwner trackerOwner = this.focusedChild;
            if (trackerOwner != null) {
                if (!trackerOwner.isAttached()) {
                    trackerOwner = null;
                }
                if (trackerOwner != null) {
                    return layoutOwner.boundsOf(trackerOwner, false);
                }
            }
        }
        return null;
    }

    // Walks the pending requests from the newest one and picks the bounds to bring into view.
    public static final float computeOffset(ScrollSnapNode scrollSnapNode, PlacementSpec spec) {
        if (nd3.a(scrollSnapNode.viewportSize, 0L)) {
            return 0.0f;
        }
        ElementArray elementArray = (ElementArray) scrollSnapNode.requests.target;
        int i = elementArray.size - 1;
        Object[] content = elementArray.content;
        FocusRect target = null;
        // Checks that the starting index lies inside the backing array before walking it
        // backwards.
        if (i < content.length) {
            for (; i >= 0; i--) {
                FocusRect focusRect2 = (FocusRect) ((ViewRequest) content[i]).currentBounds.invoke();
                if (focusRect2 != null) {
                    long b = focusRect2.getSize();
                    long I = ClientConfigProvider.toSize(scrollSnapNode.viewportSize);
                    int ordinal = scrollSnapNode.orientation.ordinal();
                    int compare;
                    if (ordinal == 0) {
                        compare = Float.compare(Float.intBitsToFloat((int) (b & 4294967295L)), Float.intBitsToFloat((int) (I & 4294967295L)));
                    } else if (ordinal == 1) {
                        compare = Float.compare(Float.intBitsToFloat((int) (b >> 32)), Float.intBitsToFloat((int) (I >> 32)));
                    } else {
                        throw new IllegalStateCrashException(false);
                    }
                    // A request larger than the viewport along the axis ends the walk, and it is
                    // used only if no newer fitting request was found. Each fitting request
                    // replaces the target, so the walk settles on the oldest fitting one counted
                    // back from the newest. Example: newest A fits, older B fits, older C is
                    // larger, so the target is B.
                    if (compare > 0) {
                        if (target == null) {
                            target = focusRect2;
                        }
                        break;
                    }
                    target = focusRect2;
                }
            }
        }
        if (target == null) {
            // With no usable request, the focused child is used only when followFocusedChild is
            // set; otherwise nothing scrolls and the offset is 0.
            FocusRect focused = scrollSnapNode.followFocusedChild ? scrollSnapNode.getFocusedChildBounds() : null;
            if (focused == null) {
                return 0.0f;
            }
            target = focused;
        }
        long I2 = ClientConfigProvider.toSize(scrollSnapNode.viewportSize);
        int ordinal2 = scrollSnapNode.orientation.ordinal();
        if (ordinal2 == 0) {
            float top = target.top;
            return spec.offset(top, target.bottom - top, Float.intBitsToFloat((int) (I2 & 4294967295L)));
        }
        if (ordinal2 == 1) {
            float left = target.left;
            return spec.offset(left, target.right - left, Float.intBitsToFloat((int) (I2 >> 32)));
        }
        // Orientations beyond the two handled ordinals are rejected here, as in the other axis
        // switches.
        throw new IllegalStateCrashException(false);
    }

    @Override
    public final void onLayoutCoordinates(TrackerOwner trackerOwner) {
    }
}
