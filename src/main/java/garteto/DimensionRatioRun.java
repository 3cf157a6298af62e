/*
 * Runs one position value through the dependency-graph layout solver. apply links the start node
 * to the parent's horizontal run when dimensionRatioSide is 1 and to the vertical run otherwise.
 * It anchors to the begin node when relativeBegin is set, to the end node when relativeEnd is set,
 * and otherwise flags delegateToWidgetRun. update then resolves start once from its first
 * dependent, and applyToWidget copies that value into the widget's mX or mY.
 */
package garteto;

public final class DimensionRatioRun extends WidgetRun {
    @Override
    public final void update(Dependency dependency) {
        // The guard makes start resolve only once until clear resets it.
        if (!start.readyToSolve || start.resolved) {
            return;
        }
        // Dependent 0 is the parent run node that apply added first, so the value scales from that
        // node. Example: 400 * 0.25 + 0.5 = 100.5, which truncates to 100, rounding to the nearest
        // whole number.
        DependencyNode target = (DependencyNode) start.dependents.get(0);
        DimensionRatioWidget dimensionRatioWidget = (DimensionRatioWidget) widget;
        start.resolve((int) (target.value * dimensionRatioWidget.ratio + 0.5F));
    }

    @Override
    public final void apply() {
        DimensionRatioWidget dimensionRatioWidget = (DimensionRatioWidget) widget;
        int relativeBegin = dimensionRatioWidget.relativeBegin;
        int relativeEnd = dimensionRatioWidget.relativeEnd;
        int dimensionRatioSide = dimensionRatioWidget.dimensionRatioSide;
        // A side of 1 means horizontal; every other value takes the vertical branch below.
        if (dimensionRatioSide == 1) {
            if (relativeBegin != -1) {
                start.dependents.add(widget.mParent.mHorizontalRun.start);
                widget.mParent.mHorizontalRun.start.dependencies.add(start);
                start.margin = relativeBegin;
            } else if (relativeEnd != -1) {
                start.dependents.add(widget.mParent.mHorizontalRun.end);
                widget.mParent.mHorizontalRun.end.dependencies.add(start);
                // relativeEnd is stored as a negative margin because the offset is measured back
                // from the parent's end.
                start.margin = -relativeEnd;
            } else {
                // When neither offset is set (-1 for both), the node is linked to the parent's end
                // and marked to defer to the widget run.
                start.delegateToWidgetRun = true;
                start.dependents.add(widget.mParent.mHorizontalRun.end);
                widget.mParent.mHorizontalRun.end.dependencies.add(start);
            }
            // start also depends on the widget's own run start and end, so it is recomputed when
            // those change.
            addDependency(widget.mHorizontalRun.start);
            addDependency(widget.mHorizontalRun.end);
            return;
        }
        if (relativeBegin != -1) {
            start.dependents.add(widget.mParent.mVerticalRun.start);
            widget.mParent.mVerticalRun.start.dependencies.add(start);
            start.margin = relativeBegin;
        } else if (relativeEnd != -1) {
            start.dependents.add(widget.mParent.mVerticalRun.end);
            widget.mParent.mVerticalRun.end.dependencies.add(start);
            start.margin = -relativeEnd;
        } else {
            start.delegateToWidgetRun = true;
            start.dependents.add(widget.mParent.mVerticalRun.end);
            widget.mParent.mVerticalRun.end.dependencies.add(start);
        }
        addDependency(widget.mVerticalRun.start);
        addDependency(widget.mVerticalRun.end);
    }

    @Override
    public final void applyToWidget() {
        if (((DimensionRatioWidget) widget).dimensionRatioSide == 1) {
            widget.mX = start.value;
            return;
        }
        widget.mY = start.value;
    }

    public DimensionRatioRun(ConstraintWidget widget) {
        super(widget);
    }

    @Override
    public final void clear() {
        start.clear();
    }

    @Override
    public final boolean supportsWrapComputation() {
        return false;
    }

    /**
     * Adds the link in both directions, so the solver can walk from either node.
     */
    public final void addDependency(DependencyNode node) {
        start.dependencies.add(node);
        node.dependents.add(start);
    }
}
