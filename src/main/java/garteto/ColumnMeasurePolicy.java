/*
 * Column layout policy. measure unpacks the constraints and the arrangement's spacing and passes
 * the children to MeasureHelper. createPlan wraps the measured placeables in a ColumnPlacer, and
 * configure lets the VerticalArrangement compute positions. The four intrinsic-size methods share
 * one weighting scheme. Children with weight 0 are sized first. Children with positive weight then
 * share what is left in proportion to their weight. Children with negative weight match neither
 * branch and are ignored. Spacing is converted to pixels through the scope or factory before any
 * arithmetic.
 */
package garteto;

import java.util.List;

public final class ColumnMeasurePolicy implements RowColumnPolicy, MemoryAllocator {
    public final HorizontalBias horizontalAlignment;
    public final VerticalArrangement verticalArrangement;

    public ColumnMeasurePolicy(VerticalArrangement arrangement, HorizontalBias horizontalBias) {
        this.verticalArrangement = arrangement;
        this.horizontalAlignment = horizontalBias;
    }

    /**
     * Delegates to the vertical arrangement with the same four arguments and adds no logic of its
     * own.
     */
    @Override
    public final void configure(int i, ComponentFactory componentFactory, int[] iArr, int[] iArr2) {
        this.verticalArrangement.arrange(i, componentFactory, iArr, iArr2);
    }

    /**
     * The ColumnPlacer captures the placeables, this policy, i2, the factory and iArr. The factory
     * is then asked for a component with i2 first and i second, plus LayoutDefaults.NONE.
     */
    @Override
    public final MeasureOutcome createPlan(PlaceableBox[] placeables, ComponentFactory componentFactory, int[] iArr, int i, int i2) {
        ColumnPlacer placer = new ColumnPlacer(placeables, this, i2, componentFactory, iArr);
        return componentFactory.createComponent(i2, i, LayoutDefaults.NONE, placer);
    }

    /**
     * Two policies are equal when their arrangements match under a null-tolerant compare and their
     * alignments are equal by equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColumnMeasurePolicy)) {
            return false;
        }
        ColumnMeasurePolicy columnMeasurePolicy = (ColumnMeasurePolicy) obj;
        return NullSafety.areEqual(this.verticalArrangement, columnMeasurePolicy.verticalArrangement) && this.horizontalAlignment.equals(columnMeasurePolicy.horizontalAlignment);
    }

    /**
     * The budget i is spent first on gaps and then on weight-0 children, each capped by what
     * remains. The leftover is split into a per-unit-weight size. The result is the largest
     * getSpan over all children. Example: i=100, spacing 10 px, a fixed child of size 30 and
     * weights 1 and 3. used=20, then 50. The unit is round(50/4)=13, so the weighted children are
     * asked getSpan(13) and getSpan(39).
     */
    @Override
    public final int minIntrinsicCrossSize(IntrinsicScope scope, List list, int i) {
        int spacing = scope.toPixels(this.verticalArrangement.getSpacing());
        if (list.isEmpty()) {
            return 0;
        }
        // Gaps are capped at i, so the budget never starts above the limit even when the spacing
        // alone would exceed it.
        int used = Math.min((list.size() - 1) * spacing, i);
        int size = list.size();
        int crossAxisSize = 0;
        float totalWeight = 0.0f;
        for (int i2 = 0; i2 < size; i2++) {
            LazyItemMeasurer measurer = (LazyItemMeasurer) list.get(i2);
            float weight = CompareUtil.getWeight(CompareUtil.getParentData(measurer));
            if (weight == 0.0f) {
                // Integer.MAX_VALUE means unbounded and is passed through unreduced, so an
                // unbounded query never has spacing subtracted from it.
                int remaining = i == Integer.MAX_VALUE ? Integer.MAX_VALUE : i - used;
                int itemSize = Math.min(measurer.getItemSize(Integer.MAX_VALUE), remaining);
                used += itemSize;
                crossAxisSize = Math.max(crossAxisSize, measurer.getSpan(itemSize));
            } else if (weight > 0.0f) {
                totalWeight += weight;
            }
        }
        int weightUnit;
        // No positive weights gives a unit of 0. An unbounded i keeps MAX_VALUE. Otherwise the
        // non-negative leftover is divided by the total weight and rounded.
        if (totalWeight == 0.0f) {
            weightUnit = 0;
        } else if (i == Integer.MAX_VALUE) {
            weightUnit = Integer.MAX_VALUE;
        } else {
            weightUnit = Math.round(Math.max(i - used, 0) / totalWeight);
        }
        int size3 = list.size();
        for (int i3 = 0; i3 < size3; i3++) {
            LazyItemMeasurer measurer2 = (LazyItemMeasurer) list.get(i3);
            float weight2 = CompareUtil.getWeight(CompareUtil.getParentData(measurer2));
            if (weight2 > 0.0f) {
                // An unbounded unit is handed on as MAX_VALUE instead of being multiplied, which
                // avoids overflowing the float-to-int rounding.
                crossAxisSize = Math.max(crossAxisSize, measurer2.getSpan(weightUnit != Integer.MAX_VALUE ? Math.round(weightUnit * weight2) : Integer.MAX_VALUE));
            }
        }
        return crossAxisSize;
    }

    /**
     * Sums the weight-0 children's sizes. For weighted children it adds the largest
     * size-per-weight times the total weight, so every weighted child gets at least its own size.
     * Example: fixed 25, weight 1 size 30, weight 2 size 40, spacing 8. max(30,20)=30, times 3 is
     * 90, plus 25, plus 2 gaps of 8, gives 131.
     */
    @Override
    public final int minIntrinsicMainSize(IntrinsicScope scope, List list, int i) {
        int spacing = scope.toPixels(this.verticalArrangement.getSpacing());
        if (list.isEmpty()) {
            return 0;
        }
        int size = list.size();
        int maxPerWeight = 0;
        int fixedSize = 0;
        float totalWeight = 0.0f;
        for (int i2 = 0; i2 < size; i2++) {
            LazyItemMeasurer measurer = (LazyItemMeasurer) list.get(i2);
            float weight = CompareUtil.getWeight(CompareUtil.getParentData(measurer));
            int itemSize = measurer.getCrossAxisSize(i);
            if (weight == 0.0f) {
                fixedSize += itemSize;
            } else if (weight > 0.0f) {
                totalWeight += weight;
                maxPerWeight = Math.max(maxPerWeight, Math.round(itemSize / weight));
            }
        }
        int total = Math.round(maxPerWeight * totalWeight) + fixedSize;
        return ((list.size() - 1) * spacing) + total;
    }

    /**
     * Same budget pass as minIntrinsicCrossSize, except each child reports through getOffset
     * instead of getSpan, and the largest value is returned.
     */
    @Override
    public final int maxIntrinsicCrossSize(IntrinsicScope scope, List list, int i) {
        int spacing = scope.toPixels(this.verticalArrangement.getSpacing());
        if (list.isEmpty()) {
            return 0;
        }
        int used = Math.min((list.size() - 1) * spacing, i);
        int size = list.size();
        int offset = 0;
        float totalWeight = 0.0f;
        for (int i2 = 0; i2 < size; i2++) {
            LazyItemMeasurer measurer = (LazyItemMeasurer) list.get(i2);
            float weight = CompareUtil.getWeight(CompareUtil.getParentData(measurer));
            if (weight == 0.0f) {
                int remaining = i == Integer.MAX_VALUE ? Integer.MAX_VALUE : i - used;
                int itemSize = Math.min(measurer.getItemSize(Integer.MAX_VALUE), remaining);
                used += itemSize;
                offset = Math.max(offset, measurer.getOffset(itemSize));
            } else if (weight > 0.0f) {
                totalWeight += weight;
            }
        }
        int weightUnit;
        if (totalWeight == 0.0f) {
            weightUnit = 0;
        } else if (i == Integer.MAX_VALUE) {
            weightUnit = Integer.MAX_VALUE;
        } else {
            weightUnit = Math.round(Math.max(i - used, 0) / totalWeight);
        }
        int size3 = list.size();
        for (int i3 = 0; i3 < size3; i3++) {
            LazyItemMeasurer measurer2 = (LazyItemMeasurer) list.get(i3);
            float weight2 = CompareUtil.getWeight(CompareUtil.getParentData(measurer2));
            if (weight2 > 0.0f) {
                offset = Math.max(offset, measurer2.getOffset(weightUnit != Integer.MAX_VALUE ? Math.round(weightUnit * weight2) : Integer.MAX_VALUE));
            }
        }
        return offset;
    }

    /**
     * Same formula as minIntrinsicMainSize, except each child's size comes from getItemSize(i)
     * instead of getCrossAxisSize(i).
     */
    @Override
    public final int maxIntrinsicMainSize(IntrinsicScope scope, List list, int i) {
        int spacing = scope.toPixels(this.verticalArrangement.getSpacing());
        if (list.isEmpty()) {
            return 0;
        }
        int size = list.size();
        int maxPerWeight = 0;
        int fixedSize = 0;
        float totalWeight = 0.0f;
        for (int i3 = 0; i3 < size; i3++) {
            LazyItemMeasurer measurer = (LazyItemMeasurer) list.get(i3);
            float weight = CompareUtil.getWeight(CompareUtil.getParentData(measurer));
            int itemSize = measurer.getItemSize(i);
            if (weight == 0.0f) {
                fixedSize += itemSize;
            } else if (weight > 0.0f) {
                totalWeight += weight;
                maxPerWeight = Math.max(maxPerWeight, Math.round(itemSize / weight));
            }
        }
        int total = Math.round(maxPerWeight * totalWeight) + fixedSize;
        return ((list.size() - 1) * spacing) + total;
    }

    /**
     * Builds the packed long from (0, i3, i, i2). ConstraintsFactory is used when z is false and
     * ViewModelScope.createConstraints when z is true.
     */
    @Override
    public final long computeCost(int i, int i2, int i3, boolean z) {
        return !z ? ConstraintsFactory.create(0, i3, i, i2) : ViewModelScope.createConstraints(0, i3, i, i2);
    }

    /**
     * Reads the placeable's measured width. countSlots below reads its measured height.
     */
    @Override
    public final int countPieces(PlaceableBox placeableBox) {
        return placeableBox.measuredWidth;
    }

    @Override
    public final int countSlots(PlaceableBox placeableBox) {
        return placeableBox.measuredHeight;
    }

    /**
     * Uses only the alignment's bias bits plus 31 times the arrangement hash.
     */
    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.horizontalAlignment.bias) + (this.verticalArrangement.hashCode() * 31);
    }

    /**
     * Hands the constraint bounds to MeasureHelper in height-before-width order, with a fresh
     * PlaceableBox array sized to the child count for it to fill.
     */
    @Override
    public final MeasureOutcome measure(ComponentFactory componentFactory, List list, long j) {
        return MeasureHelper.measureChildren(this, ConstraintsUtil.minHeight(j), ConstraintsUtil.minWidth(j), ConstraintsUtil.maxHeight(j), ConstraintsUtil.maxWidth(j), componentFactory.toPixels(this.verticalArrangement.getSpacing()), componentFactory, list, new PlaceableBox[list.size()], list.size());
    }

    @Override
    public final String toString() {
        return "ColumnMeasurePolicy(verticalArrangement=" + this.verticalArrangement + ", horizontalAlignment=" + this.horizontalAlignment + ')';
    }
}
