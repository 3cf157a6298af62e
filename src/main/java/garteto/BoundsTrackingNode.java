/*
 * Tracks pointer hover over this node and attaches or detaches a LayoutOwner as the hover state
 * changes. Subclasses supply isPointerOver to test an item's type and attachTo to apply an owner,
 * or null. On the Main pass, hover state 4 sets pendingDismiss and attaches, and hover state 5
 * clears the flag and hands attachment back to a found ancestor, or else to null. The playback,
 * release, remeasure and reset hooks all end in cancelPending, so any of them undoes a pending
 * attachment. getPosition reports the bounds rounded to pixels and packed into a long.
 */
package garteto;

import java.util.Collection;
import java.util.List;

/**
 * Base node for tracking pointer hover within its bounds.
 */
public abstract class BoundsTrackingNode extends AbstractListener
        implements KeyedNode, MediaPlayerControls, ResetListener {

    public LayoutOwner owner;
    public Bounds bounds;
    /**
     * Set only when hover state 4 attaches this node and cleared by cancelPending, so the undo
     * runs at most once for each attach.
     */
    public boolean pendingDismiss;

    public BoundsTrackingNode(LayoutOwner layoutOwner, Bounds bounds) {
        this.bounds = bounds;
        this.owner = layoutOwner;
    }

    public abstract void attachTo(ConstantsHolder2 constantsHolder2);

    public abstract boolean isPointerOver(int i);

    @Override
    public final void prepare(TouchHoverState touchHoverState, PointerEventPass pointerEventPass, long j) {
        // Other passes return without any effect.
        if (pointerEventPass == PointerEventPass.Main) {
            Object items = touchHoverState.items;
            int size = ((Collection) items).size();
            // The first item whose type passes isPointerOver decides the outcome and ends the
            // scan. A hover state other than 4 or 5 returns with no change, and a list with no
            // match does nothing.
            for (int i = 0; i < size; i += 1) {
                if (isPointerOver(((ListItem) ((List) items).get(i)).type)) {
                    int hoverState = touchHoverState.hoverState;
                    if (hoverState == 4) {
                        this.pendingDismiss = true;
                        handleEnter();
                        return;
                    }
                    if (hoverState == 5) {
                        cancelPending();
                        return;
                    }
                    return;
                }
            }
            return;
        }
    }

    public final void handleEnter() {
        BooleanBox booleanBox = new BooleanBox();
        booleanBox.value = true;

        // The box starts true, so the node attaches unless the descendant traversal sets it to
        // false.
        NodeTraversal.traverseDescendants(this, new DragTargetTraversal(booleanBox));
        if (booleanBox.value) {
            updateOwner();
        }
    }

    public final void cancelPending() {
        // Clearing the flag before the work makes repeated calls, such as stop followed by
        // onReset, into no-ops.
        if (pendingDismiss) {
            pendingDismiss = false;
            if (isAttached) {
                ValueHolder2 valueHolder = new ValueHolder2();
                // If the traversal stores an ancestor, that ancestor attaches its own owner.
                // Otherwise this node attaches null.
                NodeTraversal.traverseAncestors(this, new ObserverCallback3(valueHolder, 1));
                BoundsTrackingNode boundsTrackingNode = (BoundsTrackingNode) valueHolder.value;
                if (boundsTrackingNode != null) {
                    boundsTrackingNode.updateOwner();
                    return;
                }
                attachTo(null);
            }
        }
    }

    @Override
    public final boolean isPlaying() {
        return false;
    }

    @Override
    public final void stop() {
        release();
    }

    @Override
    public final void release() {
        cancelPending();
    }

    @Override
    public final void onDensityChange() {
    }

    @Override
    public final long getPosition() {
        // With null bounds the method returns PackedRect.ZERO. Otherwise each edge is converted
        // with the layout node's density before packing.
        Bounds bounds = this.bounds;
        if (bounds != null) {
            DensityScope2 density = CommonUtils.requireLayoutNode(this).density;
            int i = PackedRect.FLAGS;
            return RectPacking.pack(
                density.roundToPx(bounds.left),
                density.roundToPx(bounds.top),
                density.roundToPx(bounds.right),
                density.roundToPx(bounds.bottom));
        }
        return PackedRect.ZERO;
    }

    @Override
    public final void onRemeasure() {
        release();
    }

    @Override
    public final void onReset() {
        cancelPending();
    }

    // Hands the nearest ancestor's owner, or this node's own, to attachTo
    public final void updateOwner() {
        ValueHolder2 valueHolder = new ValueHolder2();
        NodeTraversal.traverseAncestors(this, new FlagCheck(valueHolder));
        BoundsTrackingNode boundsTrackingNode = (BoundsTrackingNode) valueHolder.value;
        // The node's own owner is also used when an ancestor is found but its owner is null.
        LayoutOwner layoutOwner = boundsTrackingNode != null ? boundsTrackingNode.owner : null;
        if (layoutOwner == null) {
            layoutOwner = owner;
        }
        attachTo(layoutOwner);
    }

}
