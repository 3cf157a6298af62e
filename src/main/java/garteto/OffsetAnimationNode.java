/*
 * Modifier node that drives a platform magnifier. Its position is the source offset from the
 * density function plus a target offset from a lazily built derived state. updateAnimation adds
 * the two and moves the magnifier, or dismisses it when either offset is unspecified. The
 * magnifier is created through the factory on first use and dismissed on detach. After a creation
 * or move, the magnifier's size is sent to the sink in dp whenever it changed. onStart opens a
 * signal channel and launches a task, and each draw pass then pushes a signal into that channel.
 */
package garteto;

import android.view.View;

public final class OffsetAnimationNode extends AbstractListener
implements DrawNode,
ObserverNode,
        EventSink,
        PositionAwareNode {
    /**
     * Two floats packed into one long, holding the unspecified sentinel whenever no position is
     * shown.
     */
    public long currentOffset;
    public DensityFunction density;
    public View view;
    public final StateHolder offsetState;
    /**
     * Size last sent to the sink; it stays null until the first dispatch, so the first dispatch
     * always sends.
     */
    public SizeConstraint lastOffset;
    public MagnifierCenterUpdater offsetSink;
    public PlatformMagnifier offsetAnimation;
    public TransitionFactory animationFactory;
    public SignalChannel pendingSignal;
    /**
     * Density cached from the layout node the first time it is needed.
     */
    public ScreenDensity coroutineContext;
    public DerivedStateImpl valueState;

    public OffsetAnimationNode(DensityFunction densityFunction, MagnifierCenterUpdater magnifierCenterUpdater, TransitionFactory transitionFactory) {
        this.density = densityFunction;
        this.offsetSink = magnifierCenterUpdater;
        this.animationFactory = transitionFactory;
        this.offsetState = new StateHolder(null, LetterFileHelper.DEFAULT);
        // packed pair of NaN coordinates: the unspecified offset
        this.currentOffset = 9205357640488583168L;
    }

    /**
     * The derived state is built once and then reused; the sentinel is returned only if it is
     * still null.
     */
    public final long getTargetOffset() {
        if (this.valueState == null) {
            this.valueState = AppContext.derivedStateOf(new OffsetPositionUpdater(this, 2));
        }
        DerivedStateImpl state = this.valueState;
        long offset = state != null ? ((FloatPacking) (state.getValue())).packedValue : 9205357640488583168L;
        return offset;
    }

    /**
     * Any current magnifier is dismissed before a new one is built, so at most one stays on
     * screen. The view and density are resolved and cached first, and the new size is then
     * dispatched.
     */
    public final void resetAnimation() {
        PlatformMagnifier magnifier = this.offsetAnimation;
        if (magnifier != null) {
            ((PlatformMagnifierImpl) magnifier).dismiss();
        }
        View view = this.view;
        if (view == null) {
            view = AppContext.requireView(this);
        }
        this.view = view;
        ScreenDensity density = this.coroutineContext;
        if (density == null) {
            density = RuntimeChecks.requireLayoutNode(this).density;
        }
        this.coroutineContext = density;
        this.offsetAnimation = this.animationFactory.create(view, density);
        this.dispatchOffsetUpdate();
    }

    /**
     * The sign bits of both halves are masked off, so a NaN with either sign still counts as
     * unspecified. When both offsets are set, their sum becomes currentOffset; a magnifier is
     * created on first need, moved, and its size dispatched.
     */
    public final void updateAnimation() {
        ScreenDensity density = this.coroutineContext;
        if (density == null) {
            density = RuntimeChecks.requireLayoutNode(this).density;
            this.coroutineContext = density;
        }
        long packedValue = ((FloatPacking) this.density.apply(density)).packedValue;
        // both the source offset and the target offset must be specified
        if ((packedValue & 0x7fffffff7fffffffL) != 9205357640488583168L
                && (0x7fffffff7fffffffL & this.getTargetOffset()) != 9205357640488583168L) {
            this.currentOffset = FloatPacking.add(this.getTargetOffset(), packedValue);
            if (this.offsetAnimation == null) {
                this.resetAnimation();
            }
            PlatformMagnifier magnifier = this.offsetAnimation;
            if (magnifier != null) {
                magnifier.update(this.currentOffset, 9205357640488583168L);
            }
            this.dispatchOffsetUpdate();
            return;
        }
        // Either offset being unspecified hides the magnifier, but the reference is kept, so a
        // later update reuses it.
        this.currentOffset = 9205357640488583168L;
        PlatformMagnifier magnifier = this.offsetAnimation;
        if (magnifier != null) {
            ((PlatformMagnifierImpl) magnifier).dismiss();
        }
    }

    /**
     * Does nothing until both a magnifier and a density exist.
     */
    public final void dispatchOffsetUpdate() {
        PlatformMagnifier magnifier = this.offsetAnimation;
        if (magnifier != null) {
            ScreenDensity density = this.coroutineContext;
            if (density != null) {
                PlatformMagnifierImpl magnifierImpl = (PlatformMagnifierImpl) magnifier;
                long size = magnifierImpl.getSize();
                SizeConstraint previous = this.lastOffset;
                // notify only when the size changed since the last dispatch
                if (!NullableChecks.isPresent(previous) || size != previous.value) {
                    MagnifierCenterUpdater sink = this.offsetSink;
                    long dpSize = density.toDpSize(SizeConversions.toSize(magnifierImpl.getSize()));
                    sink.accept(new SizeChange(dpSize));
                    long newSize = magnifierImpl.getSize();
                    this.lastOffset = new SizeConstraint(newSize);
                }
                return;
            }
        }
    }

    @Override
    public final void startObserving() {
        // Reads made by the updater are observed, so it runs again when they change.
        ObserverUtils.observeReads(this, new OffsetPositionUpdater(this, 0));
    }

    @Override
    public final void applyMeasure(Event2 event2) {
        // Publishes an updater under the magnifier position key.
        event2.set(MagnifierUtils.positionKey, new OffsetPositionUpdater(this, 1));
    }

    @Override
    public final void setState(PlacedCoordinates coordinates) {
        // Stores the latest placed coordinates in the node's state holder.
        this.offsetState.setValue(coordinates);
    }

    @Override
    public final boolean shouldMeasure() {
        return false;
    }

    @Override
    public final boolean shouldLayout() {
        return false;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void onStart() {
        this.startObserving();
        // The channel exists before the task starts, and UNDISPATCHED runs the task at once until
        // its first suspension.
        this.pendingSignal = ChannelFactory.create(0, 7, null);
        ScopedTask task = new ScopedTask(this, null, 21);
        CoroutineLauncher.launch(getCoroutineScope(), null, StartMode.UNDISPATCHED, task, 1);
    }

    @Override
    public final void onDetach() {
        PlatformMagnifier magnifier = this.offsetAnimation;
        if (magnifier != null) {
            ((PlatformMagnifierImpl) magnifier).dismiss();
        }
        // Clearing the reference makes the next update build a fresh magnifier.
        this.offsetAnimation = null;
    }

    @Override
    public final void draw(NodeDrawScope drawScope) {
        // trySend never blocks a draw pass, and nothing is sent before onStart creates the
        // channel.
        drawScope.drawContent();
        SignalSender sender = this.pendingSignal;
        if (sender != null) {
            sender.trySend(UnitResult.INSTANCE);
        }
    }
}
