/*
 * Placement step run by a layout: given a LayoutPlacementHelper, it positions up to five
 * PlaceableBoxes from values measured earlier and returns UnitValue. first and second go at the
 * origin, third is centred horizontally and offset from height, and trailing sits on the bottom
 * edge. lastPlaceable is placed only when gap is present, and then baseline must also be set.
 */
package garteto;

public final class LayoutPlacer implements UnaryFunction {

    public final PlaceableBox first;
    public final PlaceableBox second;
    public final PlaceableBox third;
    /**
     * Used as the full width across which third is centred.
     */
    public final int spacing;
    /**
     * Bottom reference from which the vertical positions of third, trailing and lastPlaceable are
     * measured.
     */
    public final int height;
    public final EdgeInsets insets;
    public final int offset;
    public final PlaceableBox trailing;
    /**
     * Optional; when null, lastPlaceable is not placed and baseline is not read.
     */
    public final GapInfo gap;
    public final PlaceableBox lastPlaceable;
    public final Integer baseline;
    public final MeasurableDensity measurable;

    public LayoutPlacer(PlaceableBox placeableBox, PlaceableBox placeableBox2, PlaceableBox placeableBox3, int n, EdgeInsets edgeInsets, MeasurableDensity measurableDensity, int n2, int n3, PlaceableBox placeableBox4, GapInfo gapInfo, PlaceableBox placeableBox5, Integer n4) {
        this.first = placeableBox;
        this.second = placeableBox2;
        this.third = placeableBox3;
        this.spacing = n;
        this.insets = edgeInsets;
        this.measurable = measurableDensity;
        this.height = n2;
        this.offset = n3;
        this.trailing = placeableBox4;
        this.gap = gapInfo;
        this.lastPlaceable = placeableBox5;
        this.baseline = n4;
    }

    @Override
    public final Object invoke(Object layoutPlacementHelper) {
        LayoutPlacementHelper layoutPlacementHelper2 = (LayoutPlacementHelper) layoutPlacementHelper;
        LayoutPlacementHelper.placeAt(layoutPlacementHelper2, this.first, 0, 0);
        LayoutPlacementHelper.placeAt(layoutPlacementHelper2, this.second, 0, 0);
        // Example: spacing 100 and third width 40 leave 60; with left inset 10 and right inset 6,
        // x is (10 + 60 - 6) / 2 = 32, and integer division drops any half pixel.
        int freeWidth = this.spacing - this.third.measuredWidth;
        MeasurableDensity density = this.measurable;
        // centre the third placeable within the space left between the insets
        int centeredX = (this.insets.getLeft(density, density.getLayoutDirection()) + freeWidth - this.insets.getRight(density, density.getLayoutDirection())) / 2;
        // With height 56 and offset 20, third's top lands at y 36.
        LayoutPlacementHelper.placeAt(layoutPlacementHelper2, this.third, centeredX, this.height - this.offset);
        // Aligns trailing's bottom with height; e.g. height 56 and trailing height 48 give y 8.
        LayoutPlacementHelper.placeAt(layoutPlacementHelper2, this.trailing, 0, this.height - this.trailing.measuredHeight);
        GapInfo gapInfo = this.gap;
        if (gapInfo != null) {
            int x = gapInfo.value;
            int alignOffset2 = this.height;
            Integer n = this.baseline;
            // baseline must be non-null whenever gap is, or checkNotNull throws.
            RuntimeChecks.checkNotNull(n);
            LayoutPlacementHelper.placeAt(layoutPlacementHelper2, this.lastPlaceable, x, alignOffset2 - n.intValue());
        }
        return UnitValue.INSTANCE;
    }
}
