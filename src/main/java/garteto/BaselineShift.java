/*
 * Immutable holder of one float multiplier. equals uses Float.compare, so NaN equals NaN and 0.0f
 * differs from -0.0f, which matches hashCode's use of floatToIntBits.
 */
package garteto;

public final class BaselineShift
{
    public final float multiplier;

    public BaselineShift(final float multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof BaselineShift && Float.compare(this.multiplier, ((BaselineShift)o).multiplier) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.multiplier);
    }

    @Override
    public final String toString() {
        return "BaselineShift(multiplier=" + this.multiplier + ")";
    }
}
