/*
 * Innermost wrapper of a layout node: it measures through the node's measure policy, answers
 * intrinsic sizes through the node's intrinsics policy, draws and hit-tests the node's placed
 * children, and resolves alignment lines. A bounds wrapper exists from construction when the node
 * has a lookahead root, otherwise only after ensureBoundsWrapper, and once present it takes over
 * alignment queries. Drawing visits children in sorted order, while hit testing walks them in
 * reverse.
 */
package garteto;

import android.graphics.Paint;

public final class InnerNodeWrapper extends NodeWrapper {
    public final TailNode drawModifier;
    public static final DrawPaint boundsPaint;
    public BoundsWrapper boundsWrapper;

    public InnerNodeWrapper(final UiNode layoutNode) {
        super(layoutNode);
        (this.drawModifier = new TailNode()).childKinds = 0;
        // The tail node starts with no child kinds and points back to this wrapper;
        // getDrawModifier returns it.
        this.drawModifier.wrapper = this;
        // Built now only for nodes with a lookahead root; otherwise it stays null until
        // ensureBoundsWrapper creates it.
        this.boundsWrapper = ((layoutNode.lookaheadRoot != null) ? new BoundsWrapper(this) : null);
    }

    @Override
    public final SecondaryWrapper getBoundsWrapper() {
        return this.boundsWrapper;
    }

    @Override
    public final void ensureBoundsWrapper() {
        if (this.boundsWrapper == null) {
            this.boundsWrapper = new BoundsWrapper(this);
        }
    }

    @Override
    public final AbstractNode getDrawModifier() {
        return this.drawModifier;
    }

    @Override
    public final int minIntrinsicWidth(final int n) {
        // Both the node and the measurer come from the intrinsics helper; the measurer gets that
        // node's inner wrapper, its children and n unchanged. The other three intrinsic methods
        // differ only in which measurer method they call.
        final IntrinsicsHelper t = this.layoutNode.getIntrinsicsPolicy();
        final LayoutNodeMeasurer g = t.getMeasurer();
        final UiNode layoutNode = (UiNode) t.node;
        return g.minWidth((NodeWrapper) layoutNode.nodes.innerWrapper, layoutNode.getChildren(), n);
    }

    @Override
    public final int minIntrinsicHeight(final int n) {
        final IntrinsicsHelper t = this.layoutNode.getIntrinsicsPolicy();
        final LayoutNodeMeasurer g = t.getMeasurer();
        final UiNode layoutNode = (UiNode) t.node;
        return g.minHeight((NodeWrapper) layoutNode.nodes.innerWrapper, layoutNode.getChildren(), n);
    }

    @Override
    public final int maxIntrinsicWidth(final int n) {
        final IntrinsicsHelper t = this.layoutNode.getIntrinsicsPolicy();
        final LayoutNodeMeasurer g = t.getMeasurer();
        final UiNode layoutNode = (UiNode) t.node;
        return g.maxWidth((NodeWrapper) layoutNode.nodes.innerWrapper, layoutNode.getChildren(), n);
    }

    @Override
    public final int maxIntrinsicHeight(final int n) {
        final IntrinsicsHelper t = this.layoutNode.getIntrinsicsPolicy();
        final LayoutNodeMeasurer g = t.getMeasurer();
        final UiNode layoutNode = (UiNode) t.node;
        return g.maxHeight((NodeWrapper) layoutNode.nodes.innerWrapper, layoutNode.getChildren(), n);
    }

    @Override
    public final void draw(final DrawCanvas canvas, final DrawLayer graphicsLayer) {
        // The owner is fetched before drawing because its show-layout-bounds flag decides whether
        // the outline is drawn after the children.
        final OwnerBounds owner = LayoutNodeHelper.requireOwner(this.layoutNode);
        final ObjectVector children = this.layoutNode.getSortedChildren();
        final Object[] content = children.content;
        // Children not yet placed are skipped; the rest are drawn in sorted order, so later
        // entries are drawn after earlier ones.
        for (int size = children.size, i = 0; i < size; ++i) {
            final UiNode layoutNode = (UiNode) content[i];
            if (layoutNode.isPlaced()) {
                layoutNode.draw(canvas, graphicsLayer);
            }
        }
        if (((SnapshotOwner)owner).getShowLayoutBounds()) {
            final long measuredSize = this.measuredSize;
            // measuredSize packs width in the high 32 bits and height in the low 32, so width 100
            // and height 40 are stored as (100L << 32) | 40.
            final float width = (int)(measuredSize >> 32);
            final float height = (int)(measuredSize & 0xFFFFFFFFL);
            // The rectangle is inset by half a pixel so the 1-pixel stroke of boundsPaint falls
            // inside the measured area: for 100 by 40 it runs from 0.5 to 99.5 across and 0.5 to
            // 39.5 down.
            canvas.drawRect(0.5f, 0.5f, width - 0.5f, height - 0.5f, InnerNodeWrapper.boundsPaint);
        }
    }

    @Override
    public final void placeAt(final long n, final float n2, final UnaryFunction function1) {
        this.placeSelf(n, n2, function1);
        // With shallowPlacing set, only placeSelf runs and the node's measure pass is not told
        // about the placement.
        if (!this.shallowPlacing) {
            this.layoutNode.layoutDelegate.measurePass.onPlaced();
        }
    }

    @Override
    public final PlaceableItem measure(final long constraints) {
        this.setConstraints(constraints);
        final UiNode layoutNode = this.layoutNode;
        final ObjectVector children = layoutNode.getChildVector();
        final Object[] content = children.content;
        // Every child's usage is reset to NotUsed before the policy measures, so usage values left
        // from an earlier pass do not carry into this one.
        for (int size = children.size, i = 0; i < size; ++i) {
            ((UiNode)content[i]).layoutDelegate.measurePass.usage = UsageState.NotUsed;
        }
        // The policy's result becomes this wrapper's measure result, and the wrapper itself is
        // returned as the placeable.
        this.setMeasureResult(layoutNode.measurePolicy.measure(this, layoutNode.getChildren(), constraints));
        this.onMeasured();
        return this;
    }

    @Override
    public final int measureLayoutAlignment(final AlignmentKey alignmentKey) {
        final BoundsWrapper boundsWrapper = this.boundsWrapper;
        // With a bounds wrapper present the whole query goes to it, and none of the usage tracking
        // below runs.
        if (boundsWrapper != null) {
            return boundsWrapper.measureLayoutAlignment(alignmentKey);
        }
        final LayoutPass p = this.layoutNode.layoutDelegate.measurePass;
        final AlignmentState lines = p.alignmentLines;
        // Usage is recorded only when the pass is not already querying: while measuring, the lines
        // are marked used in measure and, if dirty, a layout and an alignment layout are
        // requested; in any other state they are marked used in layout.
        if (!p.isQuerying) {
            if (p.delegate.layoutState == PassState.Measuring) {
                lines.usedDuringMeasure = true;
                if (lines.dirty) {
                    p.layoutPending = true;
                    p.alignmentLayoutPending = true;
                }
            }
            else {
                lines.usedDuringLayout = true;
            }
        }
        // alignmentQuery is true only for the duration of layoutChildren and is cleared right
        // after, so lines.values is read once the children are laid out.
        p.getInnerWrapper().alignmentQuery = true;
        p.layoutChildren();
        p.getInnerWrapper().alignmentQuery = false;
        final Integer value = (Integer) lines.values.get(alignmentKey);
        if (value != null) {
            return value;
        }
        // A key with no recorded value yields Integer.MIN_VALUE rather than null.
        return Integer.MIN_VALUE;
    }

    @Override
    public final void hitTestDescendants(final HitTestPolicy hitTestResult, final long n, final HitTestResultTarget hitTestResultTarget, final int n2, boolean b) {
        final UiNode layoutNode = this.layoutNode;
        boolean hit;
        // A node is hit when the policy accepts it and either the point is within its bounds, or
        // n2 is 1 and the distance to its bounds is finite; masking off the sign bit and comparing
        // the raw bits with 0x7F800000 rejects infinity and NaN. The second case clears b for the
        // children's tests.
        if (hitTestResult.shouldHitTest(layoutNode)) {
            if (this.isHitTestedOnlyByBounds(n)) {
                hit = true;
            }
            else if (n2 == 1 && (Float.floatToRawIntBits(this.distanceToBounds(n, this.getBoundsCenter())) & Integer.MAX_VALUE) < 2139095040) {
                hit = true;
                b = false;
            }
            else {
                hit = false;
            }
        }
        else {
            hit = false;
        }
        if (!hit) {
            return;
        }
        // The target's depth is saved here and restored after the loop, because a child that
        // intercepts out-of-bounds events moves it.
        final int depth = hitTestResultTarget.depth;
        final ObjectVector children = layoutNode.getSortedChildren();
        final Object[] content = children.content;
        // Children are visited from last to first in sorted order, the reverse of drawing, and
        // unplaced ones are skipped.
        childLoop:
        for (int i = children.size - 1; i >= 0; --i) {
            final UiNode child = (UiNode)content[i];
            if (child.isPlaced()) {
                hitTestResult.childHitTest(child, n, hitTestResultTarget, n2, b);
                final long distance = hitTestResultTarget.lastDistance();
                // When the child's last entry has a negative distance, is inside and is not
                // expanded, further siblings are tested only if one of the child's kind 0x10 nodes
                // intercepts out-of-bounds events.
                if (HitTestMath.distanceOf(distance) < 0.0f && HitTestMath.isInside(distance) && !HitTestMath.isExpanded(distance)) {
                    final NodeWrapper wrapper = (NodeWrapper) child.nodes.innerWrapper;
                    final AbstractNode head = wrapper.nodeOfKind(KindMask.of(16));
                    // Without an attached kind 0x10 head nothing can intercept, so the sibling
                    // search stops.
                    if (head == null || !head.attached) {
                        break;
                    }
                    if (!head.node.attached) {
                        Preconditions2.illegalState("visitLocalDescendants called on an unattached node");
                    }
                    AbstractNode node = head.node;
                    // The chain is walked through child links only when the head's childKinds show
                    // a kind 0x10 node below it.
                    if ((node.childKinds & 0x10) != 0x0) {
                        for (; node != null; node = node.child) {
                            if ((node.kinds & 0x10) != 0x0) {
                                AbstractNode current = node;
                                ObjectVector stack = null;
                                // Each kind 0x10 node is searched depth first: a SpringNode with
                                // exactly one matching delegate is followed directly, while with
                                // several matches they all go on a stack, created on first need
                                // with room for 16, and are taken off one by one.
                                while (current != null) {
                                    if (current instanceof PointerNode) {
                                        // A child that takes out-of-bounds events keeps the hit path below it.
                                        if (((PointerNode) current).interceptsOutOfBounds()) {
                                            // Depth moves to the last entry, and testing resumes
                                            // with the next sibling until the saved depth is
                                            // restored.
                                            hitTestResultTarget.depth = hitTestResultTarget.entries.size - 1;
                                            continue childLoop;
                                        }
                                    }
                                    else if ((current.kinds & 0x10) != 0x0 && current instanceof SpringNode) {
                                        AbstractNode delegate = ((SpringNode) current).firstDelegate;
                                        int count = 0;
                                        for (; delegate != null; delegate = delegate.child) {
                                            if ((delegate.kinds & 0x10) != 0x0) {
                                                if (++count == 1) {
                                                    current = delegate;
                                                }
                                                else {
                                                    if (stack == null) {
                                                        stack = new ObjectVector(new AbstractNode[16]);
                                                    }
                                                    if (current != null) {
                                                        stack.add(current);
                                                        current = null;
                                                    }
                                                    stack.add(delegate);
                                                }
                                            }
                                        }
                                        if (count == 1) {
                                            continue;
                                        }
                                    }
                                    current = Checks.popOrNull(stack);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
        hitTestResultTarget.depth = depth;
    }

    // Paint used to outline layout bounds when they are shown.
    static {
        final DrawPaint paint = PaintFactory.create();
        paint.setColor(ColorTint.HIGHLIGHT);
        ((Paint)paint.nativePaint).setStrokeWidth(1.0f);
        paint.setStyle(1);
        boundsPaint = paint;
    }
}
