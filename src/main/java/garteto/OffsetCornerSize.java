/*
 * Measures a rectangle by taking another RectMeasurer's result and adding a fixed offset, clamped
 * so the result is never negative. The constructor folds nested instances into one level, so the
 * stored delegate is never an OffsetCornerSize. As a result, equals and hashCode compare the
 * innermost delegate and the summed offset.
 */
package garteto;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements RectMeasurer {
    public final RectMeasurer delegate;
    public final float offset;

    public OffsetCornerSize(float f, RectMeasurer rectMeasurer) {
        // Nested instances are flattened: their offsets are summed onto the innermost delegate.
        while (rectMeasurer instanceof OffsetCornerSize) {
            f += ((OffsetCornerSize) rectMeasurer).offset;
            rectMeasurer = ((OffsetCornerSize) rectMeasurer).delegate;
        }
        this.delegate = rectMeasurer;
        this.offset = f;
    }

    @Override // garteto.RectMeasurer
    public final float measure(RectF rectF) {
        // Example: the delegate measures 4 and the offset is -6, so 4 + (-6) = -2, which is
        // clamped to 0.
        return Math.max(0.0f, this.delegate.measure(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize offsetCornerSize = (OffsetCornerSize) obj;
        if (this.delegate.equals(offsetCornerSize.delegate) && this.offset == offsetCornerSize.offset) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.delegate, Float.valueOf(this.offset)});
    }
}
