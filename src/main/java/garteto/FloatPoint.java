/*
 * Holds an immutable x/y float pair as a path segment. It passes 1 to the PathSegment constructor,
 * compares by value and prints itself with a ReflectiveQuadTo label.
 */
package garteto;

public final class FloatPoint extends PathSegment {
    public final float x;
    public final float y;

    public FloatPoint(float x, float y) {
        super(1);
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloatPoint)) {
            return false;
        }
        FloatPoint floatPoint = (FloatPoint) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f. This matches the
        // floatToIntBits hash, so equal points always hash alike.
        if (Float.compare(this.x, floatPoint.x) != 0 || Float.compare(this.y, floatPoint.y) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.y) + (Float.floatToIntBits(this.x) * 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.finish(new StringBuilder("ReflectiveQuadTo(x=").append(this.x).append(", y="), this.y, ')');
    }
}
