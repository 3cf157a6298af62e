/*
 * Path segment that carries only a y coordinate, with value equality on y.
 */
package garteto;

public final class VerticalTo extends PathSegment {

    public final float y;

    public VerticalTo(float y) {
        super(3);
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VerticalTo)) return false;

        VerticalTo verticalTo = (VerticalTo) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hashCode below.
        return Float.compare(y, verticalTo.y) == 0;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "VerticalTo(y=" + y + ')';
    }
}
