/*
 * A layout modifier element that measures one child against packed constraints and caps the
 * reported width at the value PackedSize.getHeight gives for those constraints. It keeps a
 * scroller position, a cursor offset, transformed text and a layout-result source. seekTo is the
 * measure step: it may rebuild the constraints, measures the child once, and hands placement to a
 * MeasureLambda built with the capped width. The intrinsic-size methods delegate to
 * IntrinsicDefaults with this modifier, and foldIn, all and then treat it as a single chain
 * element. Equality and hashing cover all four fields.
 */
package garteto;

public final class HorizontalScrollLayoutModifier implements SampleSource
{
    public final TextTransform transformedText;
    public final ValueSource textLayoutResultProvider;
    public final ScrollerPosition scrollerPosition;
    /**
     * Not read by seekTo directly; it reaches placement only through the modifier passed to
     * MeasureLambda, and it takes part in equals and hashCode.
     */
    public final int cursorOffset;
    
    public HorizontalScrollLayoutModifier(final ScrollerPosition scrollerPosition, final int cursorOffset, final TextTransform transformedText, final ValueSource textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }
    
    @Override
    public final int minIntrinsicWidth(final IntrinsicScope scope, final LazyItemMeasurer measurer, final int size) {
        return IntrinsicDefaults.minWidth(this, scope, measurer, size);
    }
    
    @Override
    public final Object foldIn(final Object initial, final FoldFunction operation) {
        // Folds as a single element: the operation runs once, with the initial value and this
        // modifier.
        return operation.invoke(initial, this);
    }
    
    @Override
    public final int minIntrinsicHeight(final IntrinsicScope scope, final LazyItemMeasurer measurer, final int size) {
        return IntrinsicDefaults.minHeight(this, scope, measurer, size);
    }
    
    @Override
    public final int maxIntrinsicWidth(final IntrinsicScope scope, final LazyItemMeasurer measurer, final int size) {
        return IntrinsicDefaults.maxWidth(this, scope, measurer, size);
    }
    
    /**
     * Uses the same four fields as hashCode, so equal modifiers always hash alike.
     */
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HorizontalScrollLayoutModifier)) {
            return false;
        }
        final HorizontalScrollLayoutModifier horizontalScrollLayoutModifier = (HorizontalScrollLayoutModifier)o;
        if (!RuntimeChecks.areEqual(this.scrollerPosition, horizontalScrollLayoutModifier.scrollerPosition)) {
            return false;
        }
        if (this.cursorOffset != horizontalScrollLayoutModifier.cursorOffset) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.transformedText, horizontalScrollLayoutModifier.transformedText)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.textLayoutResultProvider, horizontalScrollLayoutModifier.textLayoutResultProvider)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final StateHolder7 seekTo(final ComponentFactory componentFactory, final LazyItemMeasurer lazyItemMeasurer, final long n) {
        // n2 starts as the incoming constraints and is replaced only by the branch below.
        long n2 = n;
        // If getOffset on the width part of n reaches the height part, the child is measured
        // against constraints that PackedSize.constrain rebuilds from n, rather than against n
        // itself.
        if (lazyItemMeasurer.getOffset(PackedSize.getWidth(n)) >= PackedSize.getHeight(n)) {
            n2 = PackedSize.constrain(n, 0, Integer.MAX_VALUE, 0, 0, 13);
        }
        final PlaceableBox measure = lazyItemMeasurer.measure(n2);
        // Example: a measured width of 500 with getHeight(n) of 300 gives 300, so the reported
        // width never exceeds that bound, while the height is the child's own.
        final int min = Math.min(measure.measuredWidth, PackedSize.getHeight(n));
        final int measuredHeight = measure.measuredHeight;
        // Placement receives the same capped width used for the size, along with the measured
        // child and this modifier.
        return componentFactory.createComponent(min, measuredHeight, DefaultAlignment.INSTANCE, new MeasureLambda(this, componentFactory, measure, min));
    }
    
    @Override
    public final int maxIntrinsicHeight(final IntrinsicScope scope, final LazyItemMeasurer measurer, final int size) {
        return IntrinsicDefaults.maxHeight(this, scope, measurer, size);
    }
    
    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier mix in the order equals checks. With field hashes a, c and
        // d and offset b, it yields ((a*31+b)*31+c)*31+d.
        return ((this.scrollerPosition.hashCode() * 31 + this.cursorOffset) * 31 + this.transformedText.hashCode()) * 31 + this.textLayoutResultProvider.hashCode();
    }
    
    @Override
    public final boolean all(final ElementTest predicate) {
        // The answer comes from testing this one element, and the predicate's result is unboxed to
        // a boolean.
        return (Boolean) predicate.invoke(this);
    }
    
    @Override
    public final ModifierChain then(final ModifierChain other) {
        // Chaining is left to ModifierDefaults, with this modifier placed first.
        return ModifierDefaults.then(this, other);
    }
    
    @Override
    public String toString() {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ')';
    }
}
