/*
 * Measures one child and sizes the layout to it, optionally through an animated size.
 * computeMeasurement measures with the given constraints, picks a packed size, and hands width,
 * height and a placement lambda to the component. lastPacked records the size chosen while the
 * component is not ready, and reset reassigns it.
 */
package garteto;

import androidx.compose.runtime.MutableState;

public final class SizeMeasurer extends IntrinsicMeasurePolicy {
    public MutableState scope;
    public MeasureCache measureCache;
    public LazyCache pendingCache;
    public long lastPacked;

    @Override
    public final StateHolder7 computeMeasurement(ComponentFactory component, LazyItemMeasurer itemList, long constraints) {
        PlaceableBox primaryPlaceable = itemList.measure(constraints);
        long packedSize;

        // Sizes are packed as width in the high 32 bits and height in the low 32 bits.
        if (component.isReady()) {
            // For example, 100 by 50 packs as (100 << 32) | 50; the low mask keeps a height's sign
            // bits out of the width half.
            packedSize = (long) primaryPlaceable.measuredWidth << 32 | primaryPlaceable.measuredHeight & 0xffffffffL;
        } else {
            LazyCache cacheSlot = this.pendingCache;
            if (cacheSlot == null) {
                packedSize = (long) primaryPlaceable.measuredWidth << 32 | primaryPlaceable.measuredHeight & 0xffffffffL;
                this.lastPacked = packedSize;
            } else {
                int measuredWidth = primaryPlaceable.measuredWidth;
                long constraintsValue = primaryPlaceable.measuredHeight & 0xffffffffL | (long) measuredWidth << 32;
                // With a cache present the measured size goes to animate, and the size used is
                // whatever value the returned state currently holds.
                State resolvedConstraint = cacheSlot.animate(new MeasureLambda(this, constraintsValue, 0), new MeasureLambda(this, constraintsValue, 1));
                this.measureCache.getClass();
                SizeConstraint sizeConstraint = (SizeConstraint) resolvedConstraint.getValue();
                packedSize = sizeConstraint.value;
                this.lastPacked = ((SizeConstraint) resolvedConstraint.getValue()).value;
            }
        }

        int width = (int) (packedSize >> 32);
        int height = (int) (0xffffffffL & packedSize);
        PlaceLambda placeInstructions = new PlaceLambda(this, primaryPlaceable, packedSize);
        return component.createComponent(width, height, Alignment.DEFAULT, placeInstructions);
    }

    @Override
    public final void reset() {
        this.lastPacked = androidx.compose.animation.a.a;
    }
}
