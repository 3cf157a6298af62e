package garteto;

/**
 * Each intrinsic query maps to one LazyItemMeasurer getter: min width to span, min height to
 * cross-axis size, max width to offset, max height to item size. The measure scope is unused.
 */
public abstract class IntrinsicMeasurePolicy extends AbstractListener implements MeasurePolicy {
    @Override
    public final int minIntrinsicWidth(MeasureScope2 measureScope2, LazyItemMeasurer lazyItemMeasurer, int i) {
        return lazyItemMeasurer.getSpan(i);
    }

    @Override
    public final int minIntrinsicHeight(MeasureScope2 measureScope2, LazyItemMeasurer lazyItemMeasurer, int i) {
        return lazyItemMeasurer.getCrossAxisSize(i);
    }

    @Override
    public final int maxIntrinsicWidth(MeasureScope2 measureScope2, LazyItemMeasurer lazyItemMeasurer, int i) {
        return lazyItemMeasurer.getOffset(i);
    }

    @Override
    public final int maxIntrinsicHeight(MeasureScope2 measureScope2, LazyItemMeasurer lazyItemMeasurer, int i) {
        return lazyItemMeasurer.getItemSize(i);
    }
}
