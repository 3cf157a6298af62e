/*
 * Measures one child widget for a constraint layout pass and writes its width, height, baseline
 * and whether the solver must run again into a MeasureRequest. measureChild builds a MeasureSpec
 * for each axis from the widget's behavior and the parent specs and padding held in the public
 * fields. It then measures the companion view, clamps the result to the widget's min and max, and
 * applies the dimension ratio. If clamping or the ratio changed a size, it measures again. The
 * specs used are saved on the widget, so a later call can report the current size without
 * measuring.
 */
package garteto;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintWidgetMeasurer {
    /**
     * Padding taken out of the parent specs: height uses paddingTop plus paddingBottom, and width
     * uses paddingWidth alone.
     */
    public int paddingTop;
    public int paddingBottom;
    public int paddingWidth;
    public int paddingHeight;
    /**
     * The parent's MeasureSpecs, which the non-exact child specs are derived from. They must be
     * set before measureChild is called.
     */
    public int widthMeasureSpec;
    public int heightMeasureSpec;
    public final ConstraintLayout layout;
    public final ConstraintLayout parentLayout;

    public ConstraintWidgetMeasurer(ConstraintLayout layout, ConstraintLayout parentLayout) {
        this.layout = layout;
        this.parentLayout = parentLayout;
    }

    /**
     * Says whether a view last measured with lastMeasureSpec already has the size that spec asks
     * for. Identical specs match. Otherwise a match needs a new EXACTLY spec whose size equals
     * expectedSize, and a last spec that was AT_MOST or UNSPECIFIED. Example: last AT_MOST 300 and
     * new EXACTLY 120 with expectedSize 120 gives true; expectedSize 130 gives false; a last spec
     * of EXACTLY 100 gives false.
     */
    public static boolean isMeasureSpecCompatible(int lastMeasureSpec, int spec, int expectedSize) {
        if (lastMeasureSpec == spec) {
            return true;
        }
        int mode = View.MeasureSpec.getMode(lastMeasureSpec);
        int specMode = View.MeasureSpec.getMode(spec);
        int size = View.MeasureSpec.getSize(spec);
        // 1073741824 is MeasureSpec.EXACTLY, Integer.MIN_VALUE is AT_MOST and 0 is UNSPECIFIED.
        if (specMode != 1073741824 || ((mode != Integer.MIN_VALUE && mode != 0) || expectedSize != size)) {
            return false;
        }
        return true;
    }

    /**
     * A null widget, or one without a parent, leaves measure untouched. A gone widget reports
     * zeros. Otherwise the method either reports the widget's current size or measures the view
     * once or twice.
     */
    public final void measureChild(WidgetNode widget, MeasureRequest measure) {
        if (widget != null) {
            WidgetAnchor rightAnchor = widget.rightAnchor;
            WidgetAnchor leftAnchor = widget.leftAnchor;
            // 8 is View.GONE, so a gone child takes no space and is never measured.
            if (widget.visibility == 8) {
                measure.measuredWidth = 0;
                measure.measuredHeight = 0;
                measure.measuredBaseline = 0;
                return;
            }
            if (widget.parent != null) {
                SharedValueStore sharedValues = ConstraintLayout.F;
                int horizontalBehavior = measure.horizontalBehavior;
                int verticalBehavior = measure.verticalBehavior;
                int horizontalDimension = measure.horizontalDimension;
                int verticalDimension = measure.verticalDimension;
                int verticalPadding = this.paddingTop + this.paddingBottom;
                int horizontalPadding = this.paddingWidth;
                View view = widget.companionView;
                // The ordinal index picks the width spec. Index 0 gives EXACTLY
                // horizontalDimension; 1 wraps content within the parent spec; 2 wraps content but
                // may be pinned to the widget's current width; 3 fills the parent less padding and
                // anchor margins; any other index gives 0.
                int horizontalIndex = CommonUtils.ordinalOf(horizontalBehavior);
                int horizontalSpec;
                if (horizontalIndex != 0) {
                    if (horizontalIndex != 1) {
                        if (horizontalIndex != 2) {
                            if (horizontalIndex != 3) {
                                horizontalSpec = 0;
                            } else {
                                int margins;
                                if (leftAnchor != null) {
                                    margins = leftAnchor.margin;
                                } else {
                                    margins = 0;
                                }
                                // -1 is MATCH_PARENT. With a parent of EXACTLY 400, padding 16 and
                                // margins of 8 and 8, the child gets EXACTLY 368.
                                horizontalSpec = ViewGroup.getChildMeasureSpec(this.widthMeasureSpec,
                                        horizontalPadding + (rightAnchor != null ? margins + rightAnchor.margin : margins), -1);
                            }
                        } else {
                            // -2 is WRAP_CONTENT, which gives AT_MOST the parent size less padding
                            // when the parent is EXACTLY or AT_MOST.
                            horizontalSpec = ViewGroup.getChildMeasureSpec(this.widthMeasureSpec, horizontalPadding, -2);
                            boolean wrapDefault = widget.matchConstraintDefaultWidth == 1;
                            int strategy = measure.measureStrategy;
                            // Under strategy 1 or 2 the width is pinned to the widget's current
                            // width. The wrap spec is kept only when the strategy is 1,
                            // matchConstraintDefaultWidth is 1, the view's measured height differs
                            // from the widget's height and the widget is not horizontally
                            // resolved.
                            if (strategy == 1 || strategy == 2) {
                                boolean sameHeight = view.getMeasuredHeight() == widget.getHeight();
                                if (measure.measureStrategy == 2 || !wrapDefault || wrapDefault && sameHeight
                                        || widget.isHorizontallyResolved()) {
                                    horizontalSpec = View.MeasureSpec.makeMeasureSpec(widget.getWidth(), 1073741824);
                                }
                            }
                        }
                    } else {
                        horizontalSpec = ViewGroup.getChildMeasureSpec(this.widthMeasureSpec, horizontalPadding, -2);
                    }
                } else {
                    horizontalSpec = View.MeasureSpec.makeMeasureSpec(horizontalDimension, 1073741824);
                }
                int verticalIndex = CommonUtils.ordinalOf(verticalBehavior);
                int verticalSpec;
                // The height spec mirrors the width branches, using heightMeasureSpec, the
                // vertical padding and the view's measured width in the pinning test.
                if (verticalIndex != 0) {
                    if (verticalIndex != 1) {
                        if (verticalIndex != 2) {
                            if (verticalIndex != 3) {
                                verticalSpec = 0;
                            } else {
                                int margins;
                                if (leftAnchor != null) {
                                    margins = widget.topAnchor.margin;
                                } else {
                                    margins = 0;
                                }
                                verticalSpec = ViewGroup.getChildMeasureSpec(this.heightMeasureSpec,
                                        verticalPadding + (rightAnchor != null ? margins + widget.bottomAnchor.margin : margins), -1);
                            }
                        } else {
                            verticalSpec = ViewGroup.getChildMeasureSpec(this.heightMeasureSpec, verticalPadding, -2);
                            boolean wrapDefault = widget.matchConstraintDefaultHeight == 1;
                            int strategy = measure.measureStrategy;
                            if (strategy == 1 || strategy == 2) {
                                boolean sameWidth = view.getMeasuredWidth() == widget.getWidth();
                                if (measure.measureStrategy == 2 || !wrapDefault || wrapDefault && sameWidth
                                        || widget.isVerticallyResolved()) {
                                    verticalSpec = View.MeasureSpec.makeMeasureSpec(widget.getHeight(), 1073741824);
                                }
                            }
                        }
                    } else {
                        verticalSpec = ViewGroup.getChildMeasureSpec(this.heightMeasureSpec, verticalPadding, -2);
                    }
                } else {
                    verticalSpec = View.MeasureSpec.makeMeasureSpec(verticalDimension, 1073741824);
                }
                WidgetNode parentWidget = (WidgetContainer) widget.parent;
                ConstraintLayout layout = this.layout;
                // Reuse the previous measurement when the child already has the requested size
                if (parentWidget != null && OptimizationFlags.isEnabled(layout.y, 256)
                        && view.getMeasuredWidth() == widget.getWidth() && view.getMeasuredWidth() < parentWidget.getWidth()
                        && view.getMeasuredHeight() == widget.getHeight() && view.getMeasuredHeight() < parentWidget.getHeight()
                        && view.getBaseline() == widget.baselineDistance && !widget.requiresMeasure()
                        && isMeasureSpecCompatible(widget.lastHorizontalSpec, horizontalSpec, widget.getWidth())
                        && isMeasureSpecCompatible(widget.lastVerticalSpec, verticalSpec, widget.getHeight())) {
                    // Reached only with optimization 256 enabled for layout.y. The view's size and
                    // baseline already equal the widget's, both sizes are below the parent's, no
                    // measure is required, and each new spec is compatible with the last one. The
                    // stored size is therefore reported without calling measure.
                    measure.measuredWidth = widget.getWidth();
                    measure.measuredHeight = widget.getHeight();
                    measure.measuredBaseline = widget.baselineDistance;
                    return;
                }
                // These tests use the raw behavior values, not the ordinal index. An axis at 3
                // with a positive dimensionRatio may take its size from the other axis when that
                // axis is 1 or 4.
                boolean horizontalMatch = horizontalBehavior == 3;
                boolean verticalMatch = verticalBehavior == 3;
                boolean verticalFixed = verticalBehavior == 4 || verticalBehavior == 1;
                boolean horizontalFixed = horizontalBehavior == 4 || horizontalBehavior == 1;
                boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
                boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0F;
                if (view != null) {
                    ConstraintLayoutParams layoutParams = (ConstraintLayoutParams) view.getLayoutParams();
                    int strategy = measure.measureStrategy;
                    int width;
                    int baseline;
                    int height;
                    // Outside strategies 1 and 2, when both axes are behavior 3 with default 0,
                    // the view is not measured and width, height and baseline are all 0. Since 0
                    // is not -1, hasBaseline comes out true below.
                    if (strategy != 1 && strategy != 2 && horizontalMatch && widget.matchConstraintDefaultWidth == 0
                            && verticalMatch && widget.matchConstraintDefaultHeight == 0) {
                        width = 0;
                        baseline = 0;
                        height = 0;
                    } else {
                        if (view instanceof VirtualLayoutView && widget instanceof VirtualWidget) {
                            VirtualWidget virtualWidget = (VirtualWidget) widget;
                            ((VirtualLayoutView) view).measureVirtual(virtualWidget, horizontalSpec, verticalSpec);
                        } else {
                            view.measure(horizontalSpec, verticalSpec);
                        }
                        // Storing the specs used is what lets the reuse test above compare against
                        // them on the next call.
                        widget.lastHorizontalSpec = horizontalSpec;
                        widget.lastVerticalSpec = verticalSpec;
                        widget.measureRequested = false;
                        int measuredWidth = view.getMeasuredWidth();
                        int measuredHeight = view.getMeasuredHeight();
                        baseline = view.getBaseline();
                        int minWidth = widget.minWidth;
                        // Bounds of 0 or less are ignored. Max is applied after min, so min 100,
                        // max 80 and a measured 50 give 80.
                        if (minWidth > 0) {
                            width = Math.max(minWidth, measuredWidth);
                        } else {
                            width = measuredWidth;
                        }
                        int maxWidth = widget.maxWidth;
                        if (maxWidth > 0) {
                            width = Math.min(maxWidth, width);
                        }
                        int minHeight = widget.minHeight;
                        if (minHeight > 0) {
                            height = Math.max(minHeight, measuredHeight);
                        } else {
                            height = measuredHeight;
                        }
                        int maxHeight = widget.maxHeight;
                        if (maxHeight > 0) {
                            height = Math.min(maxHeight, height);
                        }
                        // The ratio step runs only when optimization 1 is not enabled. Rounding
                        // adds 0.5: height 200 with ratio 1.5 gives width 300, and width 300 gives
                        // height 200.
                        if (!OptimizationFlags.isEnabled(layout.y, 1)) {
                            if (horizontalRatio && verticalFixed) {
                                width = (int) (height * widget.dimensionRatio + 0.5F);
                            } else if (verticalRatio && horizontalFixed) {
                                height = (int) (width / widget.dimensionRatio + 0.5F);
                            }
                        }
                        // When clamping or the ratio changed a size, the view is measured again
                        // with an EXACTLY spec on each changed axis only. The reported size and
                        // baseline are then read back from the view, not taken from the computed
                        // values.
                        if (measuredWidth != width || measuredHeight != height) {
                            if (measuredWidth != width) {
                                horizontalSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
                            }
                            if (measuredHeight != height) {
                                verticalSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
                            }
                            view.measure(horizontalSpec, verticalSpec);
                            widget.lastHorizontalSpec = horizontalSpec;
                            widget.lastVerticalSpec = verticalSpec;
                            widget.measureRequested = false;
                            width = view.getMeasuredWidth();
                            height = view.getMeasuredHeight();
                            baseline = view.getBaseline();
                        }
                    }
                    boolean hasBaseline = baseline != -1;
                    // The solver must run again when the size differs from the requested
                    // dimensions, or when a baseline exists and differs from the widget's
                    // baselineDistance.
                    measure.measuredNeedsSolverPass = width != measure.horizontalDimension || height != measure.verticalDimension;
                    // needsBaseline marks a baseline as present even when the view returns -1, but
                    // the mismatch test below still skips -1.
                    if (layoutParams.needsBaseline) {
                        hasBaseline = true;
                    }
                    if (hasBaseline && baseline != -1 && widget.baselineDistance != baseline) {
                        measure.measuredNeedsSolverPass = true;
                    }
                    measure.measuredWidth = width;
                    measure.measuredHeight = height;
                    measure.measuredHasBaseline = hasBaseline;
                    measure.measuredBaseline = baseline;
                    return;
                }
            }
        }
    }
}
