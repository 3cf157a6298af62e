/*
 * Turns child widgets into anchor connections for a constraint solver, either through FlowRow
 * objects or as a grid. layoutChains picks the path from chainStyle. Styles 0, 1 and 3 hand each
 * FlowRow in chains its position. Style 2 chains the column widgets left to right and the row
 * widgets top to bottom, then pins each grid cell to its column and row. resolveMatchWidth and
 * resolveMatchHeight call measureChild when a percentage size changes. measureChild reuses one
 * LayoutMeasurer for both its inputs and its results.
 */
package garteto;

import java.util.ArrayList;

public final class ChainLayout extends CompositeNode {
    public int measuredHeight;
    /**
     * Reused by every measureChild call: inputs are written into it and results read back, so its
     * results only hold until the next call.
     */
    public LayoutMeasurer measurer;
    /**
     * Taken from the parent container's measurer the first time measureChild finds it null, then
     * kept.
     */
    public ConstraintWidgetMeasurer measureStrategy;
    public int horizontalStyle;
    public int verticalStyle;
    public int firstHorizontalStyle;
    public int firstVerticalStyle;
    public int lastHorizontalStyle;
    public int lastVerticalStyle;
    /**
     * Given to the first column in grid mode; right-to-left layout uses 1 minus this value, so 0.3
     * becomes 0.7.
     */
    public float horizontalBias;
    public float verticalBias;
    public float firstHorizontalBias;
    public float firstVerticalBias;
    public float lastHorizontalBias;
    public float lastVerticalBias;
    public int horizontalGap;
    public int verticalGap;
    public int horizontalAlignment;
    public int verticalAlignment;
    /**
     * Selects the path in layoutChains: 0 builds only the first FlowRow and marks it last, 1 and 3
     * build every FlowRow, 2 builds the grid; other values add no constraints there.
     */
    public int chainStyle;
    public int maxElementsWrap;
    /**
     * 1 reads grid cells column by column; any other value reads them row by row.
     */
    public int packOrder;
    /**
     * Holds FlowRow entries; layoutChains casts each element to FlowRow.
     */
    public ArrayList chains;
    /**
     * Widgets that head each row in grid mode, indexed by row position; columns below is the same
     * per column.
     */
    public LayoutWidget[] rows;
    public LayoutWidget[] columns;
    /**
     * In grid mode element 0 is the column count and element 1 the row count.
     */
    public int[] chainSizes;
    /**
     * Cell widgets in grid mode; only the first gridCount get their anchors reset before
     * reconnecting.
     */
    public LayoutWidget[] grid;
    public int gridCount;
    public int topPadding;
    public int bottomPadding;
    public int startPadding;
    public int endPadding;
    public int leftPadding;
    public int rightPadding;
    public boolean needsLayout;
    public int measuredWidth;

    @Override
    public final void markWidgets() {
        // Null slots in widgets are skipped.
        for (int i = 0; i < widgetsCount; i++) {
            LayoutWidget widget = widgets[i];
            if (widget != null) {
                widget.insideVirtualLayout = true;
            }
        }
    }

    /**
     * Returns the height a child takes in the available space. Only a vertical behaviour of 3
     * consults matchConstraintDefaultHeight; any other behaviour, or a default outside 0 to 3,
     * returns the current height. A null widget yields 0.
     */
    public final int resolveMatchHeight(LayoutWidget widget, int available) {
        if (widget != null) {
            int[] behaviours = widget.dimensionBehaviour;
            // 3 marks a dimension that matches its constraints.
            if (behaviours[1] == 3) {
                int defaultHeight = widget.matchConstraintDefaultHeight;
                // Default 0 reports no height of its own.
                if (defaultHeight == 0) {
                    return 0;
                }
                // Default 2 is a percentage: 0.5 of 300 gives 150, and the cast truncates, so
                // 0.333 of 100 gives 33.
                if (defaultHeight == 2) {
                    int height = (int) (widget.matchConstraintPercentHeight * available);
                    // Remeasures only on change, with behaviour 1 and the new height while keeping
                    // the width's behaviour and size, so the child ends up matching the returned
                    // height.
                    if (height != widget.getHeight()) {
                        widget.measureRequested = true;
                        measureChild(behaviours[0], widget.getWidth(), 1, height, widget);
                    }
                    return height;
                }
                if (defaultHeight == 1) {
                    return widget.getHeight();
                }
                // Default 3 takes height from width and dimensionRatio, rounded half up: width 201
                // with ratio 0.5 gives 100.5 + 0.5, which truncates to 101.
                if (defaultHeight == 3) {
                    return (int) (widget.getWidth() * widget.dimensionRatio + 0.5F);
                }
            }
            return widget.getHeight();
        }
        return 0;
    }

    /**
     * Mirrors resolveMatchHeight on the horizontal axis: behaviour index 0, the width defaults and
     * percentage, and height times dimensionRatio for default 3.
     */
    public final int resolveMatchWidth(LayoutWidget widget, int available) {
        if (widget != null) {
            int[] behaviours = widget.dimensionBehaviour;
            // 3 marks a dimension that matches its constraints.
            if (behaviours[0] == 3) {
                int defaultWidth = widget.matchConstraintDefaultWidth;
                if (defaultWidth == 0) {
                    return 0;
                }
                if (defaultWidth == 2) {
                    int width = (int) (widget.matchConstraintPercentWidth * available);
                    if (width != widget.getWidth()) {
                        widget.measureRequested = true;
                        // A changed percent width is remeasured with behaviour 1 horizontally,
                        // keeping the child's vertical behaviour and height.
                        measureChild(1, width, behaviours[1], widget.getHeight(), widget);
                    }
                    return width;
                }
                if (defaultWidth == 1) {
                    return widget.getWidth();
                }
                if (defaultWidth == 3) {
                    return (int) (widget.getHeight() * widget.dimensionRatio + 0.5F);
                }
            }
            return widget.getWidth();
        }
        return 0;
    }

    /**
     * Measures one child and writes the measured width, height, baseline flag and baseline
     * distance straight into the widget.
     */
    public final void measureChild(int horizontalBehaviour, int width, int verticalBehaviour, int height,
            LayoutWidget widget) {
        LayoutMeasurer layoutMeasurer = this.measurer;
        ConstraintWidgetMeasurer strategy;
        // Falls back to the measurer of the enclosing container.
        while (true) {
            strategy = this.measureStrategy;
            if (strategy != null) {
                break;
            }
            LayoutWidget container = this.parent;
            if (container == null) {
                break;
            }
            // Caches the parent's measurer so later calls skip this lookup; the cast needs the
            // parent to be a WidgetContainer.
            this.measureStrategy = ((WidgetContainer) container).measurer;
        }
        layoutMeasurer.horizontalBehaviour = horizontalBehaviour;
        layoutMeasurer.verticalBehaviour = verticalBehaviour;
        layoutMeasurer.horizontalDimension = width;
        layoutMeasurer.verticalDimension = height;
        // The strategy fills the measured fields of the same shared measurer that the next lines
        // read.
        strategy.measure(widget, layoutMeasurer);
        widget.setWidth(layoutMeasurer.measuredWidth);
        widget.setHeight(layoutMeasurer.measuredHeight);
        widget.hasBaseline = layoutMeasurer.measuredHasBaseline;
        widget.setBaselineDistance(layoutMeasurer.measuredBaseline);
    }

    @Override
    public final void layoutChains(SolverSystem system, boolean optimize) {
        ArrayList chains = this.chains;
        // The base class's layoutChains runs first, then this layout adds its own connections.
        super.layoutChains(system, optimize);
        LayoutWidget container = this.parent;
        boolean isRtl;
        // With no parent the layout is left-to-right.
        if (container != null && ((WidgetContainer) container).isRtl) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        int mode = this.chainStyle;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        // Each FlowRow gets its position and whether it is the last, so of 3 rows
                        // only index 2 gets true.
                        int size = chains.size();
                        for (int i = 0; i < size; i++) {
                            ((FlowRow) chains.get(i)).createConstraints(i, isRtl, i == size - 1);
                        }
                    }
                } else if (this.chainSizes != null && this.columns != null && this.rows != null) {
                    // Grid mode needs chainSizes, columns and rows all set, or nothing is added.
                    // The first gridCount cells lose their old connections before new ones are
                    // made.
                    for (int i = 0; i < this.gridCount; i++) {
                        this.grid[i].resetAnchors();
                    }
                    int[] sizes = this.chainSizes;
                    int columnCount = sizes[0];
                    int rowCount = sizes[1];
                    float bias = this.horizontalBias;
                    LayoutWidget previous = null;
                    for (int i = 0; i < columnCount; i++) {
                        int index;
                        // Right-to-left walks columns from the last index down and flips the bias,
                        // so with 3 columns position 0 is column 2.
                        if (isRtl) {
                            index = columnCount - i - 1;
                            bias = 1.0F - this.horizontalBias;
                        } else {
                            index = i;
                        }
                        LayoutWidget column = this.columns[index];
                        if (column != null) {
                            WidgetAnchor columnLeft = column.left;
                            // 8 marks a gone widget.
                            if (column.visibility != 8) {
                                // Position 0 attaches to the container's left edge and carries the
                                // chain style and bias; the last position attaches to the right
                                // edge.
                                if (i == 0) {
                                    column.connect(columnLeft, this.left, this.leftPadding);
                                    column.horizontalChainStyle = this.horizontalStyle;
                                    column.horizontalBiasPercent = bias;
                                }
                                if (i == columnCount - 1) {
                                    column.connect(column.right, this.right, this.rightPadding);
                                }
                                // Links each visible column to the previous visible one in both
                                // directions, horizontalGap on its left anchor and 0 back, which
                                // forms the chain; gone columns never become previous.
                                if (i > 0 && previous != null) {
                                    WidgetAnchor previousRight = previous.right;
                                    column.connect(columnLeft, previousRight, this.horizontalGap);
                                    previous.connect(previousRight, columnLeft, 0);
                                }
                                previous = column;
                            }
                        }
                    }
                    previous = null;
                    // Rows are chained top to bottom the same way with verticalGap and the top and
                    // bottom paddings, without right-to-left reversal.
                    for (int i = 0; i < rowCount; i++) {
                        LayoutWidget row = this.rows[i];
                        if (row != null) {
                            WidgetAnchor rowTop = row.top;
                            if (row.visibility != 8) {
                                if (i == 0) {
                                    row.connect(rowTop, this.top, this.topPadding);
                                    row.verticalChainStyle = this.verticalStyle;
                                    row.verticalBiasPercent = this.verticalBias;
                                }
                                if (i == rowCount - 1) {
                                    row.connect(row.bottom, this.bottom, this.bottomPadding);
                                }
                                if (i > 0 && previous != null) {
                                    WidgetAnchor previousBottom = previous.bottom;
                                    row.connect(rowTop, previousBottom, this.verticalGap);
                                    previous.connect(previousBottom, rowTop, 0);
                                }
                                previous = row;
                            }
                        }
                    }
                    for (int i = 0; i < columnCount; i++) {
                        for (int j = 0; j < rowCount; j++) {
                            // Row-major by default: with 3 columns and 2 rows, column 1, row 1 is
                            // 1 * 3 + 1 = 4; packOrder 1 makes it column-major, 1 * 2 + 1 = 3.
                            int index = j * columnCount + i;
                            if (this.packOrder == 1) {
                                index = i * rowCount + j;
                            }
                            LayoutWidget[] grid = this.grid;
                            // Indices past the grid array are skipped, leaving those cells without
                            // connections.
                            if (index < grid.length) {
                                LayoutWidget widget = grid[index];
                                if (widget != null && widget.visibility != 8) {
                                    LayoutWidget column = this.columns[i];
                                    LayoutWidget row = this.rows[j];
                                    // A visible cell is pinned to both sides of its column and of
                                    // its row, but not to itself when it is that column or row
                                    // widget.
                                    if (widget != column) {
                                        widget.connect(widget.left, column.left, 0);
                                        widget.connect(widget.right, column.right, 0);
                                    }
                                    if (widget != row) {
                                        widget.connect(widget.top, row.top, 0);
                                        widget.connect(widget.bottom, row.bottom, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                int size = chains.size();
                for (int i = 0; i < size; i++) {
                    ((FlowRow) chains.get(i)).createConstraints(i, isRtl, i == size - 1);
                }
            }
        } else if (chains.size() > 0) {
            ((FlowRow) chains.get(0)).createConstraints(0, isRtl, true);
        }
        // Reached on every chainStyle path once its constraints are created.
        this.needsLayout = false;
    }
}
