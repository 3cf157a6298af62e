/*
 * Measures and places the slots of a scaffold-style screen: top bar, snackbar, floating action
 * button, bottom bar and main content. Each slot is the first measurable that measureScope.g0
 * returns for its hw5 key. The FAB's horizontal position follows fabPosition and layout direction,
 * and its vertical offset sits above the bottom bar or the bottom inset, with the snackbar stacked
 * above that. Padding derived from the bar sizes and insets is stored in paddingHolder before the
 * main content is measured. LayoutPlacer then receives every placeable and offset.
 */
package garteto;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ScaffoldMeasurePolicy implements Function2<Object, Object, Object> {
    public final ed7 insets;
    public final Function2 topBar;
    public final Function2 snackbar;
    public final Function2 fab;
    public final int fabPosition;
    public final Function2 bottomBar;
    public final fw5 paddingHolder;
    public final Function2 mainContent;


    @Override
    public Object invoke(Object scope, Object constraintsObject) {
        jf6 measureScope = (jf6) scope;
        y71 constraints = (y71) constraintsObject;
        float fabSpacing = gw5.a;
        int constraintWidth = y71.h(constraints.a);
        int constraintHeight = y71.g(constraints.a);
        long looseConstraints = y71.a(constraints.a, 0, 0, 0, 0, 10);
        tl3 layoutDirection = measureScope.getLayoutDirection();
        int leftInset = this.insets.c(measureScope, layoutDirection);
        int rightInset = this.insets.b(measureScope, measureScope.getLayoutDirection());
        int bottomInset = this.insets.d(measureScope);
        t35 topBarPlaceable = ((s24) CollectionsKt.first(measureScope.g0(hw5.TopBar, this.topBar))).e(looseConstraints);
        s24 snackbarMeasurable = (s24) CollectionsKt.first(measureScope.g0(hw5.Snackbar, this.snackbar));
        // The snackbar and FAB are measured against the loose constraints offset by the negated
        // side and bottom insets, while the bars and content get the loose constraints unchanged.
        int horizontalInset = -leftInset - rightInset;
        int verticalInset = -bottomInset;
        t35 snackbarPlaceable = snackbarMeasurable.e(a81.i(horizontalInset, verticalInset, looseConstraints));
        t35 fabPlaceable = ((s24) CollectionsKt.first(measureScope.g0(hw5.Fab, this.fab))).e(a81.i(horizontalInset, verticalInset, looseConstraints));
        int fabWidth = fabPlaceable.q;
        zf5 fabPlacement;
        // A FAB measured at 0×0 counts as absent: fabPlacement stays null, which in turn leaves
        // bottomOffset null.
        if(fabWidth == 0 && fabPlaceable.r == 0) {
            fabPlacement = null;
        } else {
            int fabHeight = fabPlaceable.r;
            int fabLeft;
            // Position 0 puts the FAB at the start edge (left in Ltr, right otherwise), and 2 or 3
            // put it at the end edge. Any other value centers it between the insets; for example,
            // width 1080 with a FAB of 168 and no insets gives fabLeft = (1080 - 168) / 2 = 456.
            if(this.fabPosition == 0) {
                if(measureScope.getLayoutDirection() == tl3.Ltr) {
                    fabLeft = measureScope.K(fabSpacing) + leftInset;
                } else {
                    fabLeft = constraintWidth - measureScope.K(fabSpacing) - fabWidth - rightInset;
                }
            } else if(this.fabPosition != 2 && this.fabPosition != 3) {
                fabLeft = (constraintWidth - fabWidth + leftInset - rightInset) / 2;
            } else if(measureScope.getLayoutDirection() != tl3.Ltr) {
                fabLeft = measureScope.K(fabSpacing) + leftInset;
            } else {
                fabLeft = constraintWidth - measureScope.K(fabSpacing) - fabWidth - rightInset;
            }
            fabPlacement = new zf5(fabLeft, fabHeight, 1);
        }

        t35 bottomBarPlaceable = ((s24) CollectionsKt.first(measureScope.g0(hw5.BottomBar, this.bottomBar))).e(looseConstraints);
        boolean bottomBarEmpty = bottomBarPlaceable.q == 0 && bottomBarPlaceable.r == 0;

        Integer bottomOffset;
        if(fabPlacement != null) {
            int base = fabPlacement.c;
            int offset;
            // With a non-empty bottom bar and any position except 3, the offset stacks on the bar
            // height. Otherwise, including position 3, it stacks on the bottom inset. For example,
            // a bar of 160, fabPlacement.c of 140 and a spacing of 40 give 340.
            if(!bottomBarEmpty && this.fabPosition != 3) {
                offset = bottomBarPlaceable.r + base + measureScope.K(fabSpacing);
            } else {
                offset = measureScope.K(fabSpacing) + base + this.insets.d(measureScope);
            }
            bottomOffset = Integer.valueOf(offset);
        } else {
            bottomOffset = null;
        }

        int snackbarHeight = snackbarPlaceable.r;
        int snackbarOffset;
        // A zero-height snackbar gets offset 0. Otherwise its height is added to the first
        // available base: the FAB offset, else a non-empty bottom bar's height, else the bottom
        // inset. For example, with no FAB, a bar of 160 and a snackbar of 150 the offset is 310.
        if(snackbarHeight != 0) {
            int baseOffset;
            if(bottomOffset != null) {
                baseOffset = bottomOffset.intValue();
            } else {
                // Boxing lets an empty bottom bar be represented as null, which selects the inset
                // fallback.
                Integer bottomBarHeight = bottomBarPlaceable.r;
                if(bottomBarEmpty) {
                    bottomBarHeight = null;
                }
                baseOffset = bottomBarHeight != null ? bottomBarHeight.intValue() : this.insets.d(measureScope);
            }
            snackbarOffset = baseOffset + snackbarHeight;
        } else {
            snackbarOffset = 0;
        }

        kc3 safeAreaPadding = new kc3(this.insets, measureScope);
        // A 0×0 top bar falls back to the inset-based top padding; otherwise the bar height goes
        // through h0. The bottom works the same way with the bottom bar, while start and end come
        // from the insets alone, resolved for layout direction.
        float topPadding = topBarPlaceable.q == 0 && topBarPlaceable.r == 0 ?
                safeAreaPadding.c() : measureScope.h0(topBarPlaceable.r);
        float bottomPadding = bottomBarEmpty ? safeAreaPadding.b() : measureScope.h0(bottomBarPlaceable.r);
        float startPadding = androidx.compose.foundation.layout.b.d(safeAreaPadding, measureScope.getLayoutDirection());
        float endPadding = androidx.compose.foundation.layout.b.c(safeAreaPadding, measureScope.getLayoutDirection());
        ev4 padding = new ev4(startPadding, topPadding, endPadding, bottomPadding);

        // The padding is set before the main content is measured, so content that reads this
        // holder while measuring sees this pass's padding rather than the previous one.
        this.paddingHolder.a.setValue(padding);
        t35 mainContentPlaceable = ((s24) CollectionsKt.first(measureScope.g0(hw5.MainContent, this.mainContent)))
                .e(looseConstraints);
        // A null fabPlacement or bottomOffset reaching LayoutPlacer means there is no FAB to
        // place.
        LayoutPlacer placer = new LayoutPlacer(mainContentPlaceable, topBarPlaceable, snackbarPlaceable,
                constraintWidth, this.insets, measureScope, constraintHeight, snackbarOffset,
                bottomBarPlaceable, fabPlacement, fabPlaceable, bottomOffset);
        // The reported size is always constraintWidth × constraintHeight from the incoming
        // constraints, regardless of the children's measured sizes.
        return measureScope.h(constraintWidth, constraintHeight, fc2.q, placer);

    }

    public ScaffoldMeasurePolicy(
            ed7 insets,
            Function2 topBar,
            Function2 snackbar,
            Function2 fab,
            int fabPosition,
            Function2 bottomBar,
            fw5 paddingHolder,
            Function2 mainContent) {
        super();
        this.insets = insets;
        this.topBar = topBar;
        this.snackbar = snackbar;
        this.fab = fab;
        this.fabPosition = fabPosition;
        this.bottomBar = bottomBar;
        this.paddingHolder = paddingHolder;
        this.mainContent = mainContent;
    }
}
