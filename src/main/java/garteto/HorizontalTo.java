/*
 * Immutable path segment holding one x coordinate, with value equality. equals uses Float.compare,
 * so NaN equals NaN but 0.0f and -0.0f differ, and hashCode uses floatToIntBits to stay consistent
 * with that.
 */
package garteto;

public final class HorizontalTo extends PathSegment {
    public final float offset;

    public HorizontalTo(float x) {
        super(3);
        this.offset = x;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof HorizontalTo ? Float.compare(this.offset, ((HorizontalTo) other).offset) == 0 : false;
        }
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.offset);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("HorizontalTo(x="), this.offset, ')');
    }
}
