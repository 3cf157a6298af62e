/*
 * Arranges semantics nodes into a reading order. collectLeaves flattens a subtree into the nodes
 * that pass the checks. sortNodes groups those nodes into rows by overlapping vertical spans,
 * passes the rows and then each row's nodes to gz0.i0 with comparators, and flattens the result.
 * The two methods call each other: for a node flagged as a group, collectLeaves runs a nested
 * sortNodes on its children and stores the result under the node's g in the map they share. At the
 * end, sortNodes reads that map to splice the stored children back in.
 */
package garteto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class TextLineOrdering
{
    public static final Comparator[] COMPARATORS;
    public static final g16 DEFAULT_NODE;
    
    static {
        // Index 0 wraps jo2.e and index 1 wraps jo2.c, each inside two od0 layers; sortNodes picks
        // index rtl ^ 1, so a right-to-left layout uses index 0 and a left-to-right layout uses
        // index 1.
        final Comparator[] comparators = new Comparator[2];
        for (int i = 0; i < 2; ++i) {
            final jo2 orderComparator = i == 0 ? jo2.e : jo2.c;
            final od0 referenceComparator = new od0(orderComparator);
            comparators[i] = new od0(referenceComparator, 10);
        }
        COMPARATORS = comparators;
        DEFAULT_NODE = g16.y;
    }
    
    public static final void collectLeaves(final SemanticsNode node, final ArrayList list, final ie includeCheck, final ie groupCheck, final sb4 childrenById) {
        final y06 config = node.d;
        final k16 key = h16.m;
        final Object value = config.q.g(key);
        // A missing value counts as false, so only nodes that carry an explicit true under h16.m
        // are treated as groups.
        final boolean isGroup = (Boolean)(value == null ? Boolean.FALSE : value);
        // A node is added when includeCheck passes and it is either a group or passes groupCheck;
        // adding it does not stop the walk from descending into its children.
        if ((isGroup || (Boolean)groupCheck.h(node)) && (Boolean)includeCheck.h(node)) {
            list.add(node);
        }
        if (isGroup) {
            // A group's children are sorted on their own and spliced in later.
            childrenById.h(node.g, sortNodes(node, includeCheck, groupCheck, SemanticsNode.j(7, node)));
            return;
        }
        // For a node that is not a group, the walk visits each child returned by
        // SemanticsNode.j(7, node), using the same list and map.
        final List children = SemanticsNode.j(7, node);
        for (int size = children.size(), i = 0; i < size; ++i) {
            collectLeaves((SemanticsNode)children.get(i), list, includeCheck, groupCheck, childrenById);
        }
    }
    
    public static final ArrayList sortNodes(final SemanticsNode parent, final ie includeCheck, final ie groupCheck, final List list) {
        final sb4 emptyMap = ed3.a;
        final sb4 childrenById = new sb4();
        final ArrayList leaves = new ArrayList<>();
        for (int size = list.size(), i = 0; i < size; ++i) {
            collectLeaves((SemanticsNode)list.get(i), leaves, includeCheck, groupCheck, childrenById);
        }
        // rtl is 1 when the parent's layout direction is Rtl and 0 otherwise.
        final int rtl = parent.c.O == LayoutDirection.Rtl ? 1 : 0;
        // Each row pairs its bounds with a list of its nodes; the capacity is only a starting
        // size.
        final ArrayList rows = new ArrayList<>(leaves.size() / 2);
        final int lastLeaf = tc3.B(leaves);
        if (lastLeaf >= 0) {
            int leafIndex = 0;
            while (true) {
                final SemanticsNode leaf = (SemanticsNode)leaves.get(leafIndex);
                placed: {
                    // The first leaf always starts a row, because there are no rows yet to join.
                    if (leafIndex != 0) {
                        final float top = leaf.h().top;
                        final float bottom = leaf.h().bottom;
                        // A leaf with no height never joins an existing row and always starts its
                        // own; likewise, no leaf can join a row whose height has become zero.
                        final boolean emptyHeight = top >= bottom;
                        final int lastRow = tc3.B(rows);
                        if (lastRow >= 0) {
                            int rowIndex = 0;
                            while (true) {
                                final Rect rowBounds = (Rect)((Pair)rows.get(rowIndex)).first;
                                final float rowTop = rowBounds.top;
                                final float rowBottom = rowBounds.bottom;
                                // Joins the row whose vertical span overlaps this leaf.
                                if (!emptyHeight && !(rowTop >= rowBottom) && Math.max(top, rowTop) < Math.min(bottom, rowBottom)) {
                                    // The row's top and bottom shrink to the overlap, and its left
                                    // edge is raised to at least 0. For example, a row spanning
                                    // 0..20 and a leaf spanning 10..30 overlap because
                                    // max(10,0)=10 < min(30,20)=20, so the row becomes 10..20, and
                                    // a later leaf spanning 22..40 no longer joins it.
                                    final Rect merged = new Rect(Math.max(rowBounds.left, 0.0f), Math.max(rowBounds.top, top), Math.min(rowBounds.right, Float.POSITIVE_INFINITY), Math.min(rowBottom, bottom));
                                    rows.set(rowIndex, new Pair(merged, ((Pair)rows.get(rowIndex)).second));
                                    ((List)((Pair)rows.get(rowIndex)).second).add(leaf);
                                    break placed;
                                }
                                // Rows are tried in order and the first one that overlaps wins; if
                                // none does, the leaf falls through and starts a new row.
                                if (rowIndex == lastRow) {
                                    break;
                                }
                                ++rowIndex;
                            }
                        }
                    }
                    final Rect bounds = leaf.h();
                    rows.add(new Pair(bounds, tc3.L(new SemanticsNode[] { leaf })));
                }
                if (leafIndex == lastLeaf) {
                    break;
                }
                ++leafIndex;
            }
        }
        // The rows go to gz0.i0 with jo2.f, then each row's node list goes to it with the
        // comparator chosen by direction, and the rows are appended one after another into sorted.
        gz0.i0(rows, jo2.f);
        final ArrayList sorted = new ArrayList<>();
        final Comparator comparator = TextLineOrdering.COMPARATORS[rtl ^ 1];
        for (int size2 = rows.size(), n6 = 0; n6 < size2; ++n6) {
            final Pair row = (Pair)rows.get(n6);
            gz0.i0((List)row.second, comparator);
            sorted.addAll((Collection)row.second);
        }
        gz0.i0(sorted, new o01(5, TextLineOrdering.DEFAULT_NODE));
        int index = 0;
        while (index <= tc3.B(sorted)) {
            // A node whose g has an entry in childrenById is a group whose children were already
            // processed by their own sortNodes call.
            final List groupChildren = (List)childrenById.b(((SemanticsNode)sorted.get(index)).g);
            if (groupChildren != null) {
                // If groupCheck rejects the group node, the node is removed and its children take
                // its place; otherwise it stays and its children follow it. For example, [A, G, B]
                // with G's children [c1, c2] becomes [A, G, c1, c2, B] in the first case or [A,
                // c1, c2, B] in the second.
                if (!(Boolean)groupCheck.h(sorted.get(index))) {
                    sorted.remove(index);
                }
                else {
                    ++index;
                }
                sorted.addAll(index, groupChildren);
                // Skipping past the inserted children keeps them from being looked up again in
                // this loop.
                index += groupChildren.size();
                continue;
            }
            ++index;
        }
        return sorted;
    }
}
