/*
 * Represents a line segment to a fixed point as an immutable value: two final float coordinates
 * compared with Float.compare, so NaN equals NaN while 0.0 and -0.0 differ, and hashed from their
 * raw bits to stay consistent with equals.
 */
package garteto;

public final class LineTo extends PathSegment {

    public LineTo(float xCoordinate, float yCoordinate) {
        super(3);
        this.xCoord = xCoordinate;
        this.yCoord = yCoordinate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof LineTo)) {
            return false;
        }
        LineTo that = (LineTo) other;
        if (Float.compare(this.xCoord, that.xCoord) != 0) {
            return false;
        }
        if (Float.compare(this.yCoord, that.yCoord) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.xCoord) * 31 + Float.floatToIntBits(this.yCoord);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LineTo(x=").append(this.xCoord).append(", y=");
        sb.append(this.yCoord).append(')');
        return sb.toString();
    }
    public final float xCoord;
    public final float yCoord;
}
