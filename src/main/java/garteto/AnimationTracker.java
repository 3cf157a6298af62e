/*
 * Keeps a tree of TrackedNode entries under one root and drives dispatch over it. The tree is
 * built from ordered lists of nodes that share a pointer id. scheduleItems grows or reuses one
 * path for a pointer id and records each entry it touches in cache under that id. prepare then
 * runs a main pass and a final pass over the root's children. While prepare is dispatching,
 * detachItem and runPendingUpdates only set flags or queue nodes, and prepare replays that work
 * once isDispatching is cleared, in the order removals, updates, cleanup.
 */
package garteto;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationTracker {
    public final TrackerOwner owner;
    /**
     * Nodes handed to detachItem during a dispatch; prepare detaches them afterwards and then
     * empties the list.
     */
    public final ObjectList pendingRemovals;
    public final NodeRoot rootNode;
    /**
     * Maps each pointer id to the entries that scheduleItems touched for it; it is cleared at the
     * start of every call, so it only ever holds the latest call's ids.
     */
    public final LongMap cache;
    /**
     * True only while prepare runs its passes; detachItem and runPendingUpdates check it to defer
     * their work.
     */
    public boolean isDispatching;
    /**
     * Each of these flags is set when the matching work was deferred during a dispatch, and
     * prepare clears each one before doing that work.
     */
    public boolean hasPendingUpdates;
    public boolean hasPendingCleanup;
    public boolean hasPendingRemovals;

    /**
     * Walks the list as a path from the root, where each attached item becomes a child of the
     * entry found or made for the previous attached item. Entries are reused only while every
     * earlier item matched an existing child. Example: root child A has child B, and the list is
     * A, C, B. A is reused, C misses and is created under A, and then a new B is created under C,
     * because searching stops after the first miss.
     */
    public final void scheduleItems(long j, List list, boolean bl) {
        LongMap longMap = this.cache;
        longMap.clear();
        int n5 = list.size();
        NodeRoot parent;
        NodeRoot root = parent = this.rootNode;
        boolean canReuse = true;
        for (int i = 0; i < n5; ++i) {
            AbstractNode item = (AbstractNode) list.get(i);
            // Detached items are skipped and do not move parent, so the next attached item goes
            // under the same entry.
            if (!item.isAttached) continue;
            // Every attached item gets a fresh detach action on each call, replacing any action it
            // held before.
            item.detachAction = new ItemAction(6, this, item);
            TrackedNode trackedNode;
            reuse: {
                if (canReuse) {
                    // Look for an existing child of the current parent tracking this item.
                    ElementArray children = parent.children;
                    Object[] content = children.content;
                    int size = children.size;
                    Object found = null;
                    for (int n3 = 0; n3 < size; ++n3) {
                        if (Intrinsics.areEqual(((TrackedNode) content[n3]).node, item)) {
                            found = content[n3];
                            break;
                        }
                    }
                    trackedNode = (TrackedNode) found;
                    if (trackedNode != null) {
                        // A reused entry is marked as hit, gains this pointer id and is listed in
                        // cache under j, just like a new one.
                        trackedNode.isHit = true;
                        trackedNode.pointerIds.add(j);
                        Object existing = longMap.get(j);
                        if (existing == null) {
                            existing = new ObjectList();
                            longMap.put(j, existing);
                        }
                        ((ObjectList) existing).add(trackedNode);
                        break reuse;
                    }
                    // After one miss, no later item in this list is searched for, even if a
                    // matching child exists deeper down.
                    canReuse = false;
                }
                trackedNode = new TrackedNode(item);
                trackedNode.pointerIds.add(j);
                Object existing = longMap.get(j);
                if (existing == null) {
                    existing = new ObjectList();
                    longMap.put(j, existing);
                }
                ((ObjectList) existing).add(trackedNode);
                parent.children.add(trackedNode);
            }
            // The next item is looked up among, or added to, this entry's children.
            parent = trackedNode;
        }
        // When bl is set, every root child is asked to drop each pointer id recorded in cache
        // together with the entries listed for it. The loop walks cache's raw slot groups, eight
        // slots to a group.
        if (bl) {
            long[] keys = longMap.keys;
            Object[] values = longMap.values;
            long[] metadata = longMap.metadata;
            int lastIndex = metadata.length - 2;
            if (lastIndex >= 0) {
                int n2 = 0;
                while (true) {
                    long slot = metadata[n2];
                    // Skip groups in which no slot holds an entry.
                    if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                        // Every group scans 8 slots except the last, where n2 equals lastIndex and
                        // the shifted term is 1. With metadata of length 4, lastIndex is 2, so
                        // groups 0 and 1 scan 8 slots and group 2 scans 7.
                        int count = 8 - (~(n2 - lastIndex) >>> 31);
                        for (int k = 0; k < count; k++) {
                            // A control byte below 0x80 marks a filled slot.
                            if ((0xffL & slot) < 128L) {
                                int index = (n2 << 3) + k;
                                long key = keys[index];
                                ObjectList value = (ObjectList) values[index];
                                ElementArray children = root.children;
                                Object[] content = children.content;
                                int size = children.size;
                                for (int m = 0; m < size; m++) {
                                    ((TrackedNode) content[m]).removePointers(key, value);
                                }
                            }
                            // Moves the next slot's control byte into the low byte.
                            slot >>= 8;
                        }
                        // Only the last group has fewer than 8 slots, so this return ends the walk
                        // right after it.
                        if (count != 8) {
                            return;
                        }
                    }
                    if (n2 == lastIndex) {
                        return;
                    }
                    n2++;
                }
            }
        }
    }

    /**
     * Returns false at once, without dispatching, when the root's buildCache returns false.
     * Otherwise it returns true if any child's main pass or final pass returned true.
     */
    public final boolean prepare(GservicesLoader gservicesLoader, boolean bl) {
        ScopeMeta scopeMeta = (ScopeMeta) gservicesLoader.primary;
        TrackerOwner trackerOwner = this.owner;
        NodeRoot nodeRoot = this.rootNode;
        boolean bl3 = nodeRoot.buildCache(scopeMeta, trackerOwner, gservicesLoader, bl);
        ElementArray elementArray = nodeRoot.children;
        if (!bl3) {
            return false;
        }
        boolean result = true;
        this.isDispatching = true;
        Object[] content = elementArray.content;
        int size = elementArray.size;
        int n2 = 0;
        // Every child is visited: the child's result is evaluated before the running flag, so no
        // call is skipped once n2 is 1.
        for (int n3 = 0; n3 < size; ++n3) {
            boolean bl5 = ((TrackedNode) content[n3]).dispatchMainPass(gservicesLoader, bl);
            n2 = bl5 || n2 != 0 ? 1 : 0;
        }
        Object[] content2 = elementArray.content;
        int size2 = elementArray.size;
        int n3 = 0;
        for (int i = 0; i < size2; ++i) {
            boolean bl6 = ((TrackedNode) content2[i]).dispatchFinalPass(gservicesLoader);
            n3 = bl6 || n3 != 0 ? 1 : 0;
        }
        // Runs only after both passes have covered all children.
        nodeRoot.cleanUpHits(gservicesLoader);
        if (n3 == 0 && n2 == 0) {
            result = false;
        }
        // Cleared before the replay below, so that detachItem and runPendingUpdates act at once
        // instead of queueing again.
        this.isDispatching = false;
        if (this.hasPendingRemovals) {
            this.hasPendingRemovals = false;
            ObjectList removals = this.pendingRemovals;
            int count = removals.size;
            for (int n4 = 0; n4 < count; ++n4) {
                this.detachItem((AbstractNode) removals.get(n4));
            }
            // Emptied after the loop, because detachItem no longer adds to this list once
            // isDispatching is false.
            removals.clear();
        }
        if (this.hasPendingUpdates) {
            this.hasPendingUpdates = false;
            this.runPendingUpdates();
        }
        if (this.hasPendingCleanup) {
            this.hasPendingCleanup = false;
            nodeRoot.children.clear();
        }
        return result;
    }

    /**
     * Sends dispatchCancel to every root child and then drops them all. During a dispatch it only
     * marks the work for prepare to run afterwards.
     */
    public final void runPendingUpdates() {
        if (this.isDispatching) {
            this.hasPendingUpdates = true;
            return;
        }
        NodeRoot nodeRoot = this.rootNode;
        ElementArray elementArray = nodeRoot.children;
        Object[] content = elementArray.content;
        int n = elementArray.size;
        for (int i = 0; i < n; ++i) {
            ((TrackedNode) content[i]).dispatchCancel();
        }
        // When cleanup is already pending, the children are kept and the flag stays set.
        if (this.hasPendingCleanup) {
            this.hasPendingCleanup = true;
            return;
        }
        nodeRoot.children.clear();
    }

    /**
     * Removes every entry that tracks abstractNode anywhere in the tree and cancels each one.
     * During a dispatch the node is queued instead, and prepare replays it afterwards.
     */
    public final void detachItem(AbstractNode abstractNode) {
        if (this.isDispatching) {
            this.hasPendingRemovals = true;
            this.pendingRemovals.add(abstractNode);
            return;
        }
        NodeRoot nodeRoot = this.rootNode;
        // The root's removeStack is reused as an explicit depth-first stack, so it is cleared
        // before use.
        ObjectList stack = nodeRoot.removeStack;
        stack.clear();
        stack.add(nodeRoot);
        while (stack.isNotEmpty()) {
            NodeRoot current = (NodeRoot) stack.removeAt(stack.size - 1);
            int n = 0;
            while (true) {
                ElementArray children = current.children;
                if (n >= children.size) {
                    break;
                }
                TrackedNode trackedNode = (TrackedNode) children.content[n];
                if (Intrinsics.areEqual(trackedNode.node, abstractNode)) {
                    current.children.remove(trackedNode);
                    trackedNode.dispatchCancel();
                    // n is not advanced after a removal, so the same index is read again.
                    continue;
                }
                // Only kept entries are pushed, so the subtree of a removed entry is not searched
                // any further.
                stack.add(trackedNode);
                n++;
            }
        }
    }

    public AnimationTracker(TrackerOwner trackerOwner) {
        this.owner = trackerOwner;
        this.pendingRemovals = new ObjectList();
        this.rootNode = new NodeRoot();
        this.cache = new LongMap(10);
    }
}
