/*
 * A node in a chain of linked nodes that routes CallableHolder events. updateSiblings picks a
 * target node and stores it in prev. It keeps the old target while the event's position still hits
 * it, and otherwise searches the descendants. It then compares the new target with the old one,
 * sends attachForward to a newly found target and detachForward to a lost one, and recurses so
 * deeper nodes update too. The attach methods forward along next and fall back to prev.
 * detachForward spreads to both links and clears prev, and onReset clears both links.
 */
package garteto;

public final class SiblingNode extends AbstractListener
        implements KeyedNode, PlacementAwareNode {

    /**
     * The target chosen by the last updateSiblings call. It is cleared by detachForward and
     * onReset.
     */
    public SiblingNode prev;

    public SiblingNode next;

    /**
     * Written by setTime and not read in this class.
     */
    public long time;

    @Override
    public final Object getNodeKind() {
        return DefaultKeyType.NODE_KEY;
    }

    @Override
    public final void setTime(long j) {
        this.time = j;
    }

    @Override
    public final void onReset() {
        this.next = null;
        this.prev = null;
    }

    public final void attachForward(CallableHolder callableHolder) {
        // Prefers next and uses prev only when next is null. A node with neither link ends the
        // chain.
        SiblingNode node = this.next;
        if (node == null) {
            SiblingNode node2 = this.prev;
            if (node2 != null) {
                node2.attachForward(callableHolder);
            }
        } else {
            node.attachForward(callableHolder);
        }
    }

    /**
     * Detaches both links recursively before clearing prev, so the next updateSiblings call
     * searches again instead of keeping a stale target.
     */
    public final void detachForward(CallableHolder callableHolder) {
        SiblingNode node = this.next;
        if (node != null) {
            node.detachForward(callableHolder);
        }
        SiblingNode node2 = this.prev;
        if (node2 != null) {
            node2.detachForward(callableHolder);
        }
        this.prev = null;
    }

    /**
     * Checks prev first and next only when prev is null. A node with neither link returns false.
     */
    public final boolean containsTarget(CallableHolder callableHolder) {
        SiblingNode node = this.prev;
        if (node == null) {
            SiblingNode node2 = this.next;
            if (node2 != null) {
                return node2.containsTarget(callableHolder);
            }
            return false;
        }
        return node.containsTarget(callableHolder);
    }

    @Override
    public final void onPointerEvent(TrackerOwner trackerOwner) {
    }

    public final void updateSiblings(CallableHolder callableHolder) {
        SiblingNode node = this.prev;
        SiblingNode nodes;

        // Keep the current target while the event still hits it, otherwise search the subtree
        if (node != null && ResponseUtils.hitTest(node, ViewModelScope.positionOf(callableHolder))) {
            nodes = node;
        } else {
            KeyedNode keyedNode;
            // A detached node skips the search and treats the target as missing.
            if (!this.isAttached) {
                keyedNode = null;
            } else {
                ValueHolder2 valueHolder = new ValueHolder2();
                NodeTraversal.traverseDescendants(this, new TraversalCallback(
                        2,
                        valueHolder,
                        this,
                        callableHolder));
                keyedNode = (KeyedNode) valueHolder.value;
            }
            nodes = (SiblingNode) keyedNode;
        }

        // A new target with no old one: the new target gets attach and update, and next is
        // detached.
        if (nodes != null && node == null) {
            nodes.attachForward(callableHolder);
            nodes.updateSiblings(callableHolder);
            SiblingNode node3 = this.next;
            if (node3 != null) {
                node3.detachForward(callableHolder);
            }
        } else if (nodes == null && node != null) {
            SiblingNode node3 = this.next;
            if (node3 != null) {
                node3.attachForward(callableHolder);
                node3.updateSiblings(callableHolder);
            }
            node.detachForward(callableHolder);
        } else if (!CommonUtils.areEqual(nodes, node)) {
            if (nodes != null) {
                nodes.attachForward(callableHolder);
                nodes.updateSiblings(callableHolder);
            }
            if (node != null) {
                node.detachForward(callableHolder);
            }
        } else if (nodes != null) {
            nodes.updateSiblings(callableHolder);
        } else {
            // Neither an old nor a new target exists, so the update passes on to next.
            SiblingNode node3 = this.next;
            if (node3 != null) {
                try {
                    node3.updateSiblings(callableHolder);
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        // Stored last so the next call can keep this target while its hit test still passes.
        this.prev = nodes;
    }

    public final void attachBackward(CallableHolder callableHolder) {
        SiblingNode node = this.next;
        if (node == null) {
            SiblingNode node2 = this.prev;
            if (node2 != null) {
                node2.attachBackward(callableHolder);
            }
        } else {
            node.attachBackward(callableHolder);
        }
    }
}
