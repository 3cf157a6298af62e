/*
 * Holds child LayoutNodes in the first childCount slots of children and, in collect, registers
 * each one in the shared NodeGroup list before gathering their dependents.
 */
package garteto;

import java.util.ArrayList;

public abstract class CompositeNode extends LayoutNode {

    public int childCount = 0;
    public LayoutNode[] children = new LayoutNode[4];

    public void onReset() {
        // no-op by default
    }

    public final void collect(int flags, ArrayList out, NodeGroup ctx) {
        ArrayList owner = ctx.nodes;
        for (int i = 0; i < childCount; i++) {
            LayoutNode child = children[i];
            // The contains check keeps ctx.nodes free of duplicates, and every child is added
            // before the first findDependents call runs.
            if (!owner.contains(child)) {
                owner.add(child);
            }
        }
        for (int i = 0; i < childCount; i++) {
            AppContext.findDependents(children[i], flags, out, ctx);
        }
    }
}
