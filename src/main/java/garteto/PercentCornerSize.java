/*
 * A corner size given as a percent of the shape width, checked against the range 0 to 100 at
 * construction. equals, hashCode and toString depend on the percent alone.
 */
package garteto;

public final class PercentCornerSize implements CornerSize {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
        if (this.percent < 0.0f || this.percent > 100.0f) {
            ArgumentChecks.fail("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public final float toPx(long shapeSize, ScreenDensity density) {
        float extent;
        extent = PackedSize.width(shapeSize);
        // For example, 25 percent of a width of 200 gives 0.25 * 200 = 50 pixels; density plays no
        // part.
        return this.percent / 100.0f * extent;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PercentCornerSize)) {
            return false;
        }
        // Float.compare and floatToIntBits agree, so 0.0 and -0.0 are unequal and hash
        // differently.
        return Float.compare(this.percent, ((PercentCornerSize) other).percent) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.percent);
    }

    public final String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
