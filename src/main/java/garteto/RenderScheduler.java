/*
 * Keeps a flat list of node rectangles for a layout tree and flushes their changes from the main
 * handler. updateNodePosition handles nodes placed by offsets alone, and updateNodeBounds handles
 * the rest through layer matrices. Both overwrite or append an entry and set its dirty bit, while
 * removeNode blanks an entry for later compaction. flush is posted by scheduleNextRun at least 16
 * ms ahead. It runs the callbacks, clears dirty bits, compacts, and re-arms itself while a
 * deadline remains. rects.s holds the live entries, and rects.t starts at the same size as a
 * compaction target and traversal stack.
 */
package garteto;

import android.os.Handler;

/*
 * Each node occupies three longs in the rect list: packed top-left, packed bottom-right
 * and metadata (node id in the low 26 bits, parent id in the next 26, dirty flag in bit 61).
 * 9223372034707292159L marks an unavailable offset; 2305843009213693951L marks a removed entry.
 */
public final class RenderScheduler {
    /**
     * Set by every rect write or removal and by markNodeDirty. flush clears it, then runs the
     * callbacks and clears each entry's dirty bit.
     */
    public boolean boundsDirty;
    /**
     * When set, flush runs a registry pass and clears it.
     */
    public boolean registryDirty;
    /**
     * Set by removeNode. The next flush copies the surviving entries into the spare array and
     * swaps the two arrays.
     */
    public boolean needsCompaction;
    /**
     * The runnable currently posted to the main handler. It is kept so a reschedule can remove it
     * first.
     */
    public oa scheduledRunnable;
    /**
     * Entries live in rects.s, the count of used longs in rects.r, and a spare buffer in rects.t.
     */
    public final au rects;
    /**
     * Its b field is a deadline in epoch milliseconds, or -1 when none. flush resets it once the
     * deadline is reached.
     */
    public final rp6 syncState;
    public final fc4 callbacks;
    /**
     * Time of the pending flush, or -1 before the first schedule. It is compared with the deadline
     * to skip redundant reposts.
     */
    public long scheduledTime;
    public final mj flushAction;
    /**
     * Scratch rectangle reused by updateNodeBounds. Its contents hold only until the next call.
     */
    public final mc4 rect;

    public RenderScheduler() {
        au rectList = new au((byte) 0, 8);
        // 192 longs hold 64 entries of three longs each. The spare gets the same size so both
        // compaction and the descendant stack can use it.
        rectList.s = new long[192];
        rectList.t = new long[192];
        this.rects = rectList;
        this.syncState = new rp6();
        this.callbacks = new fc4();
        this.scheduledTime = -1L;
        this.flushAction = new mj(20, this);
        this.rect = new mc4();
    }

    /**
     * Maps an offset through the coordinator's layer matrix. With no layer, or matrix type 3, the
     * offset is unchanged. A type without bit 2 set gives the unavailable marker, so type 1 fails
     * and type 2 maps. Otherwise the int halves are widened to floats, packed as float bits,
     * mapped by q24.b and passed through hg7.P.
     */
    public static long mapOffset(cj4 coordinator, long offset) {
        nu4 layer = coordinator.Y;
        if (layer == null) {
            return offset;
        }
        float[] matrix = ((wy2) layer).b();
        int matrixType = n01.L(matrix);
        if (matrixType == 3) {
            return offset;
        }
        if ((matrixType & 2) == 0) {
            return 9223372034707292159L;
        }
        long x = Float.floatToRawIntBits((int) (offset >> 32));
        return hg7.P(q24.b(Float.floatToRawIntBits((int) (offset & 0xffffffffL)) & 0xffffffffL | x << 32, matrix));
    }

    /**
     * Walks from the chain's inner coordinator d along the G links, stopping before the outer
     * coordinator e or at null. Each step maps the running offset through that coordinator's layer
     * and combines it with its P via fd3.c. Any unavailable step makes the whole result
     * unavailable.
     */
    public static long computeSubtreeExtent(im3 node) {
        ta0 chain = node.U;
        cj4 outer = (cj4) chain.e;
        long offset = 0;
        for (cj4 current = (mb3) chain.d; current != null && current != outer; current = current.G) {
            long mapped = mapOffset(current, offset);
            if (fd3.a(mapped, 9223372034707292159L)) {
                return 9223372034707292159L;
            }
            offset = fd3.c(mapped, current.P);
        }
        return offset;
    }

    /**
     * Computes node.s. The outer coordinator's mapped origin is combined with its P, and for a
     * child this is further combined with the parent's position and the parent's cached extent. A
     * parent whose position n01.M rejects is resolved first by recursion, so the cost grows with
     * the number of unresolved ancestors. A rejected piece makes s the unavailable marker.
     */
    public static void updateSubtreeExtent(im3 node) {
        long position;
        cj4 outer = (cj4) node.U.e;
        long mapped = mapOffset(outer, 0L);
        if (!n01.M(mapped)) {
            node.s = 9223372034707292159L;
            return;
        }
        long ownOffset = fd3.c(mapped, outer.P);
        im3 parent = node.u();
        if (parent != null) {
            if (!n01.M(parent.s)) {
                updateSubtreeExtent(parent);
            }
            long parentPosition = parent.s;
            if (n01.M(parentPosition)) {
                long parentExtent;
                // The extent is cached on the parent in u and recomputed only when v is set; v is
                // cleared after recomputing.
                if (parent.v) {
                    parentExtent = computeSubtreeExtent(parent);
                    parent.u = parentExtent;
                    parent.v = false;
                } else {
                    parentExtent = parent.u;
                }
                if (n01.M(parentExtent)) {
                    position = fd3.c(fd3.c(parentPosition, parentExtent), ownOffset);
                } else {
                    position = 9223372034707292159L;
                }
            } else {
                position = 9223372034707292159L;
            }
        } else {
            position = ownOffset;
        }
        node.s = position;
    }

    public final void flush() {
        Handler mainHandler = pa.a;
        long now = System.currentTimeMillis();
        boolean boundsChanged = this.boundsDirty;
        // Captured before the flags are cleared, so the later syncState step still sees whether
        // anything was dirty.
        boolean anyDirty = boundsChanged || this.registryDirty;
        au rectList = this.rects;
        rp6 syncState = this.syncState;
        if (boundsChanged) {
            this.boundsDirty = false;
            fc4 callbackList = this.callbacks;
            Object[] callbackItems = callbackList.a;
            int callbackCount = callbackList.b;
            // Callbacks run before any entry's dirty bit is cleared.
            for (int index = 0; index < callbackCount; index++) {
                ((ou2) callbackItems[index]).invoke();
            }
            long[] entries = (long[]) rectList.s;
            int entryCount = rectList.r;
            // Entries are walked three longs at a time. Both bounds matter because the array can
            // be longer than the used count r.
            for (int index = 0; index < entries.length - 2 && index < entryCount; index += 3) {
                long meta = entries[index + 2];
                if (((int) (meta >> 61) & 1) != 0) {
                    long topLeft = entries[index];
                    long bottomRight = entries[index + 1];
                    if (syncState.a.b((int) meta & 0x3ffffff) != null) {
                        throw new ClassCastException();
                    }
                }
            }
            dd3 map = syncState.a;
            Object[] values = map.c;
            long[] metadata = map.a;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    // Groups whose control bytes pass this mask test are skipped without visiting
                    // their slots.
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        // Each group scans 8 slots except the last, which scans 7. For group <
                        // lastGroup, ~(group - lastGroup) is non-negative and shifts to 0; at
                        // group == lastGroup it is -1 and shifts to 1. With lastGroup 2, groups 0
                        // and 1 scan 8 slots, group 2 scans 7, and the loop ends.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            // Only slots whose control byte is below 128 are examined. The word
                            // shifts one byte per slot.
                            if ((slots & 0xffL) < 128L && values[(group << 3) + slot] != null) {
                                throw new ClassCastException();
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
            long[] flagged = (long[]) rectList.s;
            int flaggedCount = rectList.r;
            for (int index = 0; index < flagged.length - 2 && index < flaggedCount; index += 3) {
                // The mask clears bit 61 on every used entry, only after the callbacks and checks
                // above have run.
                flagged[index + 2] &= 0xdfffffffffffffffL;
            }
        }
        if (this.registryDirty) {
            this.registryDirty = false;
            dd3 map = syncState.a;
            Object[] values = map.c;
            long[] metadata = map.a;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((slots & 0xffL) < 128L && values[(group << 3) + slot] != null) {
                                throw new ClassCastException();
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        if (anyDirty) {
            syncState.getClass();
        }
        // Compaction copies every entry whose metadata is not the removed marker from s into t,
        // then swaps the arrays so the old buffer becomes the spare. For example, entries A,
        // removed, B with r = 9 become A, B with r = 6.
        if (this.needsCompaction) {
            this.needsCompaction = false;
            long[] source = (long[]) rectList.s;
            int sourceCount = rectList.r;
            long[] target = (long[]) rectList.t;
            int written = 0;
            // The written bound stops copying if the spare is smaller than the data.
            for (int index = 0; index < source.length - 2 && written < target.length - 2 && index < sourceCount; index += 3) {
                int metaIndex = index + 2;
                if (source[metaIndex] != 2305843009213693951L) {
                    target[written] = source[index];
                    target[written + 1] = source[index + 1];
                    target[written + 2] = source[metaIndex];
                    written += 3;
                }
            }
            rectList.r = written;
            rectList.s = target;
            rectList.t = source;
        }
        // Reached once the deadline has passed, and also when none is set, because -1 is below any
        // current time. The slots are scanned and the deadline is reset to -1.
        if (syncState.b <= now) {
            dd3 map = syncState.a;
            Object[] values = map.c;
            long[] metadata = map.a;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((slots & 0xffL) < 128L && values[(group << 3) + slot] != null) {
                                throw new ClassCastException();
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
            syncState.b = -1L;
        }
        // After the reset above, only a deadline still in the future posts another flush.
        if (syncState.b > 0) {
            scheduleNextRun();
        }
    }

    /**
     * Computes bounds through the layer matrices. It starts from (0,0,width,height) and walks from
     * the outer coordinator to the root. Each layer matrix that de3.X does not accept is applied
     * through q24.c, and each coordinator's P is added. The result is then truncated to ints.
     * Unless forceInsert is set, the first entry with the node's id is overwritten and flagged.
     * Otherwise, or when no entry matches, an entry is appended with the parent's id, or -1 for a
     * root.
     */
    public final void updateNodeBounds(im3 node, boolean forceInsert) {
        ta0 chain = node.U;
        cj4 coordinator = (cj4) chain.e;
        w24 placeable = node.V.p;
        int width = placeable.S();
        int height = placeable.Q();
        mc4 bounds = this.rect;
        bounds.a = 0.0f;
        bounds.b = 0.0f;
        bounds.c = width;
        bounds.d = height;
        for (; coordinator != null; coordinator = coordinator.G) {
            nu4 layer = coordinator.Y;
            if (layer != null) {
                float[] matrix = ((wy2) layer).b();
                if (!de3.X(matrix)) {
                    q24.c(matrix, bounds);
                }
            }
            long position = coordinator.P;
            // P's halves are ints. Going through float bits and back makes offsetX and offsetY
            // those ints as floats, so an x of 12 gives 12.0f.
            long packed = (long) Float.floatToRawIntBits((int) (position >> 32)) << 32
                    | Float.floatToRawIntBits((int) (position & 0xffffffffL)) & 0xffffffffL;
            float offsetX = Float.intBitsToFloat((int) (packed >> 32));
            float offsetY = Float.intBitsToFloat((int) (0xffffffffL & packed));
            bounds.a += offsetX;
            bounds.b += offsetY;
            bounds.c += offsetX;
            bounds.d += offsetY;
        }
        // Casting truncates toward zero, so 10.7 becomes 10 and -0.5 becomes 0.
        int left = (int) bounds.a;
        int top = (int) bounds.b;
        int right = (int) bounds.c;
        int bottom = (int) bounds.d;
        int nodeId = node.r;
        au rectList = this.rects;
        if (!forceInsert) {
            int id = nodeId & 0x3ffffff;
            long[] entries = (long[]) rectList.s;
            int entryCount = rectList.r;
            for (int index = 0; index < entries.length - 2 && index < entryCount; index += 3) {
                int metaIndex = index + 2;
                long meta = entries[metaIndex];
                if (((int) meta & 0x3ffffff) == id) {
                    // Left goes in the high 32 bits and top in the low 32, so left 10 and top 20
                    // give 0x0000000A00000014.
                    entries[index] = (long) left << 32 | top & 0xffffffffL;
                    index++;
                    entries[index] = (long) right << 32 | bottom & 0xffffffffL;
                    entries[metaIndex] = 0x2000000000000000L | meta;
                    this.boundsDirty = true;
                    return;
                }
            }
        }
        im3 parent = node.u();
        rectList.i(nodeId, left, top, right, bottom, parent != null ? parent.r : -1, chain.f(1024), chain.f(16));
        this.boundsDirty = true;
    }

    /**
     * Depth-first: each child is rebounded before its own children, so the recursion depth equals
     * the subtree height.
     */
    public final void updateDescendantBounds(im3 node) {
        xc4 children = node.z();
        Object[] items = children.q;
        int size = children.s;
        for (int index = 0; index < size; index++) {
            im3 child = (im3) items[index];
            updateNodeBounds(child, false);
            updateDescendantBounds(child);
        }
    }

    /**
     * Flags only the first entry with the node's id. It schedules a flush on every call, even when
     * no entry matches.
     */
    public final void markNodeDirty(im3 node) {
        this.boundsDirty = true;
        int id = node.r & 0x3ffffff;
        au rectList = this.rects;
        long[] entries = (long[]) rectList.s;
        int entryCount = rectList.r;
        for (int index = 0; index < entries.length - 2 && index < entryCount; index += 3) {
            int metaIndex = index + 2;
            long meta = entries[metaIndex];
            if (((int) meta & 0x3ffffff) == id) {
                entries[metaIndex] = 0x2000000000000000L | meta;
                break;
            }
        }
        scheduleNextRun();
    }

    /**
     * If the offset chain yields a usable extent, it is cached (u set, v cleared), the children
     * take the position path, and the node is flagged. Otherwise every descendant's bounds are
     * recomputed through the matrices. The node's own corners are rewritten on neither path.
     */
    public final void refreshSubtree(im3 node) {
        long extent = computeSubtreeExtent(node);
        if (n01.M(extent)) {
            node.u = extent;
            node.v = false;
            xc4 children = node.z();
            Object[] items = children.q;
            int size = children.s;
            for (int index = 0; index < size; index++) {
                updateNodePosition((im3) items[index], false);
            }
            markNodeDirty(node);
            return;
        }
        updateDescendantBounds(node);
    }

    /**
     * Position path for nodes placed by offsets. It recomputes node.s and stores the size in
     * node.t, width high and height low. It returns early when position and size are unchanged and
     * forceInsert is false. A position rejected by n01.M falls back to updateNodeBounds. When an
     * existing entry moves, its descendants' entries are shifted by the same delta instead of
     * being recomputed.
     */
    public final void updateNodePosition(im3 node, boolean forceInsert) {
        w24 placeable = node.V.p;
        int width = placeable.S();
        int height = placeable.Q();
        // The previous position and size are saved before updateSubtreeExtent rewrites s and
        // before t is rewritten below.
        long oldPosition = node.s;
        long oldSize = node.t;
        int oldWidth = (int) (oldSize >> 32);
        int oldHeight = (int) (oldSize & 0xffffffffL);
        updateSubtreeExtent(node);
        long position = node.s;
        if (!n01.M(position)) {
            updateNodeBounds(node, forceInsert);
            return;
        }
        node.t = height & 0xffffffffL | (long) width << 32;
        int left = (int) (position >> 32);
        int top = (int) (position & 0xffffffffL);
        int right = left + width;
        int bottom = top + height;
        if (!forceInsert && fd3.a(position, oldPosition) && oldWidth == width && oldHeight == height) {
            return;
        }
        int nodeId = node.r;
        ta0 chain = node.U;
        au rectList = this.rects;
        if (!forceInsert) {
            int id = nodeId & 0x3ffffff;
            long[] entries = (long[]) rectList.s;
            int entryCount = rectList.r;
            for (int index = 0; index < entries.length - 2 && index < entryCount; index += 3) {
                int metaIndex = index + 2;
                long meta = entries[metaIndex];
                if (((int) meta & 0x3ffffff) == id) {
                    long oldTopLeft = entries[index];
                    entries[index] = (long) left << 32 | top & 0xffffffffL;
                    entries[index + 1] = (long) right << 32 | bottom & 0xffffffffL;
                    entries[metaIndex] = meta | 0x2000000000000000L;
                    int deltaX = left - (int) (oldTopLeft >> 32);
                    // Example: old top-left (10,20) and new (15,20) give deltaX 5 and deltaY 0, so
                    // every descendant corner moves 5 to the right.
                    int deltaY = top - (int) oldTopLeft;
                    if (((deltaX != 0 ? 1 : 0) | (deltaY != 0 ? 1 : 0)) != 0) {
                        // Shift every descendant entry by the same delta, walking the tree with an explicit stack
                        long[] allEntries = (long[]) rectList.s;
                        long[] stack = (long[]) rectList.t;
                        // A stack frame is a metadata word. Bits 26 to 51 hold the scan start,
                        // here the slot after this entry. The low 26 bits keep the id to match as
                        // parent, and bits 52 to 60 hold a span. The stack is stored in rects.t.
                        stack[0] = meta & ~0xffffffc000000L | (long) (index + 3 & 0x3ffffff) << 26;
                        int stackSize = 1;
                        while (stackSize > 0) {
                            stackSize--;
                            long frame = stack[stackSize];
                            int parentId = (int) frame & 0x3ffffff;
                            int cursor = (int) (frame >> 26) & 0x3ffffff;
                            int span = (int) (frame >> 52) & 0x1ff;
                            // Span 511 scans to the array end; any other span covers that many
                            // slots from the start. Descendants are therefore found only after
                            // their parent's entry.
                            int end = span == 511 ? allEntries.length : span + cursor;
                            // A negative cursor ends the whole walk, not just this frame.
                            if (cursor < 0) {
                                break;
                            }
                            for (; cursor < allEntries.length - 2 && cursor < end; cursor += 3) {
                                int childMetaIndex = cursor + 2;
                                long childMeta = allEntries[childMetaIndex];
                                // A child is any entry whose parent-id field equals the frame's
                                // id. It is shifted, flagged, and pushed if its own span is
                                // non-zero.
                                if (((int) (childMeta >> 26) & 0x3ffffff) == parentId) {
                                    long childTopLeft = allEntries[cursor];
                                    int bottomRightIndex = cursor + 1;
                                    long childBottomRight = allEntries[bottomRightIndex];
                                    allEntries[cursor] = (int) childTopLeft + deltaY & 0xffffffffL | (long) ((int) (childTopLeft >> 32) + deltaX) << 32;
                                    allEntries[bottomRightIndex] = (int) childBottomRight + deltaY & 0xffffffffL | (long) ((int) (childBottomRight >> 32) + deltaX) << 32;
                                    allEntries[childMetaIndex] = childMeta | 0x2000000000000000L;
                                    if (((int) (childMeta >> 52) & 0x1ff) > 0) {
                                        stack[stackSize] = childMeta & ~0xffffffc000000L | (long) (cursor + 3 & 0x3ffffff) << 26;
                                        stackSize++;
                                    }
                                }
                            }
                        }
                    }
                    this.boundsDirty = true;
                    return;
                }
            }
        }
        im3 parent = node.u();
        rectList.i(nodeId, left, top, right, bottom, parent != null ? parent.r : -1, chain.f(1024), chain.f(16));
        this.boundsDirty = true;
    }

    /**
     * Blanks only the first entry with the id, setting its corners to -1 and its metadata to the
     * removed marker. The slot keeps its place until a flush compacts. Both flags are set even
     * when no entry matched.
     */
    public final void removeNode(im3 node) {
        int id = node.r & 0x3ffffff;
        au rectList = this.rects;
        long[] entries = (long[]) rectList.s;
        int entryCount = rectList.r;
        for (int index = 0; index < entries.length - 2 && index < entryCount; index += 3) {
            int metaIndex = index + 2;
            if (((int) entries[metaIndex] & 0x3ffffff) == id) {
                entries[index] = -1L;
                entries[index + 1] = -1L;
                entries[metaIndex] = 2305843009213693951L;
                break;
            }
        }
        this.boundsDirty = true;
        this.needsCompaction = true;
    }

    /**
     * Posts a flush unless one is pending and either no deadline is set or the pending run already
     * targets it. A repost first removes the old runnable, so this method leaves at most one
     * queued. The run time is the deadline, but never sooner than 16 ms from now. A deadline of -1
     * with nothing pending gives now + 16, and a deadline of now + 100 gives a 100 ms delay.
     */
    public final void scheduleNextRun() {
        oa runnable = this.scheduledRunnable;
        boolean scheduled = runnable != null;
        long deadline = this.syncState.b;
        if ((deadline >= 0 || !scheduled) && (this.scheduledTime != deadline || !scheduled)) {
            if (runnable != null) {
                Handler mainHandler = pa.a;
                pa.a.removeCallbacks(runnable);
            }
            Handler mainHandler = pa.a;
            long now = System.currentTimeMillis();
            long runAt = Math.max(deadline, 16 + now);
            this.scheduledTime = runAt;
            long delay = runAt - now;
            oa nextRunnable = new oa(this.flushAction, 0);
            pa.a.postDelayed(nextRunnable, delay);
            this.scheduledRunnable = nextRunnable;
        }
    }
}
