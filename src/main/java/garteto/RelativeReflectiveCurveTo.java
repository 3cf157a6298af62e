/*
 * Immutable path segment holding four relative control offsets, with value equality, hashing and a
 * readable toString.
 */
package garteto;

public final class RelativeReflectiveCurveTo extends PathSegment
{
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public RelativeReflectiveCurveTo(final float dx1, final float dy1, final float dx2, final float dy2) {
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeReflectiveCurveTo)) {
            return false;
        }
        final RelativeReflectiveCurveTo relativeReflectiveCurveTo = (RelativeReflectiveCurveTo)o;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f,
        // field by field.
        return Float.compare(this.dx1, relativeReflectiveCurveTo.dx1) == 0 && Float.compare(this.dy1, relativeReflectiveCurveTo.dy1) == 0 && Float.compare(this.dx2, relativeReflectiveCurveTo.dx2) == 0 && Float.compare(this.dy2, relativeReflectiveCurveTo.dy2) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from dx1's bits times 31, folds in dy1 and then dx2 through mixFloat with
        // multiplier 31, and finally adds dy2's raw bits.
        return Float.floatToIntBits(this.dy2) + HashCombiner.mixFloat(HashCombiner.mixFloat(Float.floatToIntBits(this.dx1) * 31, this.dy1, 31), this.dx2, 31);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("RelativeReflectiveCurveTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        // The dy2 value and the closing ')' are appended by appendAndClose.
        return StringFormatter.appendAndClose(sb, this.dy2, ')');
    }
}
