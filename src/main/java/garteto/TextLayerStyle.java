/*
 * Holds the immutable style of a layer: a name, a list of entries, a mode, fill and stroke paint
 * sources with their alphas, the stroke width, cap, join and miter, and trim start, end and
 * offset. It supplies value equality and a hash code over all of these.
 */
package garteto;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TextLayerStyle extends StyleNode {
    public final String name;
    public final List entries;
    public final int mode;
    public final PaintSource fill;
    public final float fillAlpha;
    public final PaintSource stroke;
    public final float strokeAlpha;
    public final float strokeWidth;
    public final int strokeCap;
    public final int strokeJoin;
    public final float strokeMiter;
    public final float trimStart;
    public final float trimEnd;
    public final float trimOffset;

    public TextLayerStyle(String name, List entries, int mode, PaintSource fill, float fillAlpha, PaintSource stroke,
            float strokeAlpha, float strokeWidth, int strokeCap, int strokeJoin, float strokeMiter, float trimStart,
            float trimEnd, float trimOffset) {
        this.name = name;
        this.entries = entries;
        this.mode = mode;
        this.fill = fill;
        this.fillAlpha = fillAlpha;
        this.stroke = stroke;
        this.strokeAlpha = strokeAlpha;
        this.strokeWidth = strokeWidth;
        this.strokeCap = strokeCap;
        this.strokeJoin = strokeJoin;
        this.strokeMiter = strokeMiter;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
        this.trimOffset = trimOffset;
    }

    @Override
    public final boolean equals(Object object) {
        // Identity short-circuits first; after that, only an object of exactly this class can be
        // equal.
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (TextLayerStyle.class == object.getClass()) {
                TextLayerStyle other = (TextLayerStyle) object;
                // The name, fill and stroke are compared with Intrinsics.areEqual, so two nulls
                // count as equal.
                if (!Intrinsics.areEqual(this.name, other.name)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.fill, other.fill)) {
                    return false;
                }
                // Float fields are compared with ==, so NaN never equals itself and 0.0 equals
                // -0.0.
                if (this.fillAlpha == other.fillAlpha) {
                    if (!Intrinsics.areEqual(this.stroke, other.stroke)) {
                        return false;
                    }
                    if (this.strokeAlpha == other.strokeAlpha && this.strokeWidth == other.strokeWidth
                            && this.strokeCap == other.strokeCap && this.strokeJoin == other.strokeJoin
                            && this.strokeMiter == other.strokeMiter && this.trimStart == other.trimStart
                            && this.trimEnd == other.trimEnd && this.trimOffset == other.trimOffset
                            && this.mode == other.mode) {
                        // Entries are compared last, through the list's own equals.
                        if (!Intrinsics.areEqual(this.entries, other.entries)) {
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name and entries are hashed directly, so both must be non-null here, while a null
        // fill or stroke adds 0.
        int i = this.name.hashCode() * 31;
        int i2 = (this.entries.hashCode() + i) * 31;
        PaintSource fill = this.fill;
        // Each step multiplies by 31 and folds in the next float through HashUtils.mixFloat;
        // strokeCap and strokeJoin are added as ints, and mode is added last without a further
        // multiply.
        int i3 = HashUtils.mixFloat((i2 + (fill != null ? fill.hashCode() : 0)) * 31, this.fillAlpha, 31);
        PaintSource stroke = this.stroke;
        return HashUtils.mixFloat(HashUtils.mixFloat(HashUtils.mixFloat(HashUtils.mixFloat(((HashUtils.mixFloat(
                HashUtils.mixFloat((i3 + (stroke != null ? stroke.hashCode() : 0)) * 31, this.strokeAlpha, 31),
                this.strokeWidth, 31) + this.strokeCap) * 31 + this.strokeJoin) * 31, this.strokeMiter, 31),
                this.trimStart, 31), this.trimEnd, 31), this.trimOffset, 31) + this.mode;
    }
}
