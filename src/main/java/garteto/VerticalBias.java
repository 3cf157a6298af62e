/*
 * Holds a bias and turns it into an offset through LocaleStringUtils.align. equals and hashCode
 * both work from the exact float value, so they agree with each other, including for NaN and
 * signed zero.
 */
package garteto;

public final class VerticalBias {
    public final float bias;

    public VerticalBias(float bias) {
        this.bias = bias;
    }

    public final int computeOffset(int start, int end) {
        // Half of end - start is passed along with the bias and the constant 1. For example, start
        // 10 and end 50 pass 20.0.
        return LocaleStringUtils.align(1, this.bias, ((float) (end - start)) / 2.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalBias)) {
            return false;
        }
        return Float.compare(this.bias, ((VerticalBias) obj).bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.bias);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Vertical(bias=");
        return StringFormatter.appendValue(sb, this.bias, ')');
    }
}
