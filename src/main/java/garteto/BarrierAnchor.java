/*
 * Resolves a barrier's position in the layout solver's node graph from the edges of the widgets it
 * references. apply links the barrier's start node to one edge of each referenced child and to the
 * barrier's own start and end nodes. update takes the minimum or maximum of the linked child
 * values and adds the margin. applyToWidget then copies the result into the widget's x or y. The
 * barrier type picks the edge: 0 is horizontal start, 1 horizontal end, 2 vertical start and 3
 * vertical end.
 */
package garteto;

import java.util.ArrayList;

public final class BarrierAnchor extends LayoutRun {
    public BarrierAnchor(LayoutWidget widget) {
        super(widget);
    }

    @Override
    public final void update(NodeDependency dependency) {
        BarrierWidget barrier = (BarrierWidget) this.widget;
        int barrierType = barrier.barrierType;
        AnchorNode start = this.startNode;
        ArrayList targets = start.targets;
        int size = targets.size();
        // -1 means no minimum yet, so the first target always sets it; with no targets, minValue
        // stays -1 and maxValue stays 0.
        int minValue = -1;
        int maxValue = 0;
        for (int index = 0; index < size; index++) {
            int value = ((AnchorNode) targets.get(index)).value;
            if (minValue == -1 || value < minValue) {
                minValue = value;
            }
            if (maxValue < value) {
                maxValue = value;
            }
        }
        // Types 0 and 2 take the smallest edge, and any other type takes the largest. For example,
        // targets 10, 40 and 25 with margin 8 resolve to 18 for type 0 and to 48 for type 1.
        if (barrierType == 0 || barrierType == 2) {
            start.resolve(minValue + barrier.margin);
        } else {
            start.resolve(maxValue + barrier.margin);
        }
    }

    @Override
    public final void apply() {
        LayoutWidget widget = this.widget;
        if (widget instanceof BarrierWidget) {
            AnchorNode start = this.startNode;
            start.delegated = true;
            ArrayList targets = start.targets;
            BarrierWidget barrier = (BarrierWidget) widget;
            int barrierType = barrier.barrierType;
            boolean allowsGoneWidget = barrier.allowsGoneWidget;
            // Each branch sets the node type to barrierType plus 4 and links the child edges both
            // ways. The child node lists the barrier start in its dependencies, and the barrier
            // start lists the child node in targets, which update scans.
            if (barrierType == 0) {
                start.type = 4;
                for (int index = 0; index < barrier.widgetsCount; index++) {
                    LayoutWidget child = barrier.widgets[index];
                    // Children whose visibility is 8 are skipped unless allowsGoneWidget is set.
                    if (allowsGoneWidget || child.visibility != 8) {
                        AnchorNode node = child.horizontalRun.startNode;
                        node.dependencies.add(start);
                        targets.add(node);
                    }
                }
                // The barrier's own start and end nodes go into the start node's dependencies, not
                // its targets, so update never reads their values.
                addTarget(this.widget.horizontalRun.startNode);
                addTarget(this.widget.horizontalRun.endNode);
            } else if (barrierType == 1) {
                start.type = 5;
                for (int index = 0; index < barrier.widgetsCount; index++) {
                    LayoutWidget child = barrier.widgets[index];
                    if (allowsGoneWidget || child.visibility != 8) {
                        AnchorNode node = child.horizontalRun.endNode;
                        node.dependencies.add(start);
                        targets.add(node);
                    }
                }
                addTarget(this.widget.horizontalRun.startNode);
                addTarget(this.widget.horizontalRun.endNode);
            } else if (barrierType == 2) {
                start.type = 6;
                for (int index = 0; index < barrier.widgetsCount; index++) {
                    LayoutWidget child = barrier.widgets[index];
                    if (allowsGoneWidget || child.visibility != 8) {
                        AnchorNode node = child.verticalRun.startNode;
                        node.dependencies.add(start);
                        targets.add(node);
                    }
                }
                addTarget(this.widget.verticalRun.startNode);
                addTarget(this.widget.verticalRun.endNode);
            } else if (barrierType == 3) {
                start.type = 7;
                for (int index = 0; index < barrier.widgetsCount; index++) {
                    LayoutWidget child = barrier.widgets[index];
                    if (allowsGoneWidget || child.visibility != 8) {
                        AnchorNode node = child.verticalRun.endNode;
                        node.dependencies.add(start);
                        targets.add(node);
                    }
                }
                addTarget(this.widget.verticalRun.startNode);
                addTarget(this.widget.verticalRun.endNode);
            }
        }
    }

    @Override
    public final void applyToWidget() {
        LayoutWidget widget = this.widget;
        if (widget instanceof BarrierWidget) {
            int barrierType = ((BarrierWidget) widget).barrierType;
            AnchorNode start = this.startNode;
            // Types 0 and 1 write the value to x, and every other type writes it to y.
            if (barrierType == 0 || barrierType == 1) {
                widget.x = start.value;
            } else {
                widget.y = start.value;
            }
        }
    }

    @Override
    public final void clear() {
        this.group = null;
        this.startNode.clear();
    }

    @Override
    public final boolean supportsWrapComputation() {
        return false;
    }

    /**
     * The start node lists node in its dependencies, and node lists the start node in its targets.
     */
    public final void addTarget(AnchorNode node) {
        AnchorNode start = this.startNode;
        start.dependencies.add(node);
        node.targets.add(start);
    }
}
