/*
 * Publishes a scrollable container's semantics. It always sets the item mapper, the delegated
 * action and the item-count extent, sets the axis range under the vertical or horizontal key by
 * orientation, and adds an index action only when hasStickyOffset was true. The constructor stores
 * its inputs and calls initScrollState, which builds the axis range and the optional listener from
 * the current flag. A later change to hasStickyOffset therefore reaches semantics only after
 * initScrollState runs again.
 */
package garteto;

public final class ScrollableModifierNode extends AbstractNode implements EventSink {
    public ScrollAxisRange scrollAxisRange;
    public LazyListItemMapper scrollAxisListener;
    public Producer scrollConfig;
    public boolean hasStickyOffset;
    public Orientation orientation;
    public ScrollStateHolder scrollState;
    public final LazyListItemMapper scrollAxisProvider;

    public ScrollableModifierNode(Producer scrollConfig, ScrollStateHolder scrollState, Orientation orientation, boolean hasStickyOffset) {
        this.scrollConfig = scrollConfig;
        this.scrollState = scrollState;
        this.orientation = orientation;
        this.hasStickyOffset = hasStickyOffset;
        // Created once per node and never replaced, unlike the axis range and listener that
        // initScrollState rebuilds.
        this.scrollAxisProvider = new LazyListItemMapper(this, 0);
        initScrollState();
    }

    public final void initScrollState() {
        // Both lambdas capture this node, so the range reads the node's current state each time it
        // is evaluated.
        this.scrollAxisRange = new ScrollAxisRange(new ScrollAxisLambda(this, 0), new ScrollAxisLambda(this, 1));
        // The listener exists only when hasStickyOffset is true. Otherwise the index action is
        // left out of semantics.
        this.scrollAxisListener = this.hasStickyOffset ? new LazyListItemMapper(this, 1) : null;
    }

    @Override
    public final void applySemantics(Event2 semantics) {
        SemanticsHelper.prepare(semantics);
        semantics.set(SemanticsKeys.ITEM_MAPPER, this.scrollAxisProvider);
        // Only Vertical selects the vertical key; any other orientation uses the horizontal key.
        if (this.orientation == Orientation.Vertical) {
            ScrollAxisRange scrollAxisRange = this.scrollAxisRange;
            if (scrollAxisRange == null) {
                RuntimeChecks.throwUninitialized("scrollAxisRange");
                throw null;
            }
            SemanticsKeys.VERTICAL_SCROLL_AXIS_RANGE.setValue(semantics, scrollAxisRange);
        } else {
            ScrollAxisRange scrollAxisRange2 = this.scrollAxisRange;
            if (scrollAxisRange2 == null) {
                RuntimeChecks.throwUninitialized("scrollAxisRange");
                throw null;
            }
            SemanticsKeys.HORIZONTAL_SCROLL_AXIS_RANGE.setValue(semantics, scrollAxisRange2);
        }
        LazyListItemMapper lazyListItemMapper = this.scrollAxisListener;
        if (lazyListItemMapper != null) {
            semantics.set(SemanticsPropertyKeys.INDEX_ACTION, new SemanticsEntry(null, lazyListItemMapper));
        }
        semantics.set(SemanticsPropertyKeys.DELEGATED_ACTION, new SemanticsEntry(null, new DelegatingFunction(24, new ScrollAxisLambda(this, 2))));
        FocusIndexState focusIndexState = this.scrollState.indexState;
        // The item count is read from the scroll state's layout info on each semantics pass.
        SemanticsKeys.FOCUS_INDEX_EXTENT.setValue(semantics, new FocusIndexExtent(focusIndexState.getLayoutInfo().itemCount, 1));
    }

    @Override
    public final boolean isScrollable() {
        // The four overrides below return fixed answers: scrollable, no clipping, no nested scroll
        // and no paged scroll.
        return true;
    }

    @Override
    public final boolean shouldClipToBounds() {
        return false;
    }

    @Override
    public final boolean supportsNestedScroll() {
        return false;
    }

    @Override
    public final boolean usesPagedScroll() {
        return false;
    }
}
