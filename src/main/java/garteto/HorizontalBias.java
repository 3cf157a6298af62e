/*
 * Turns a horizontal bias into an offset for an item within its free space, negating the bias for
 * any direction other than left-to-right; equality, hash and text use only the bias.
 */
package garteto;

public final class HorizontalBias implements ce {
    public final float bias;

    public HorizontalBias(float bias)  {
        this.bias = bias;
    }

    @Override
    public final int a(int size, int space, tl3 layoutDirection)  {
        tl3 ltr = tl3.Ltr;
        float resolvedBias = this.bias;
        // Any direction other than Ltr negates the bias, so 0.5 becomes -0.5.
        if (layoutDirection != ltr) {
            resolvedBias *= -1;
        }
        // Half the leftover space is passed on: size 40 in space 100 gives 30.
        return i34.e(1, resolvedBias, (space - size) / 2.0f);
    }

    public final boolean equals(Object obj)  {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalBias)) {
            return false;
        }
        // Float.compare agrees with floatToIntBits, so 0.0 and -0.0 are unequal and hash apart.
        return Float.compare(this.bias, ((HorizontalBias) obj).bias) == 0;
    }

    public final int hashCode()  {
        return Float.floatToIntBits(this.bias);
    }

    public final String toString()  {
        return cc1.k(new StringBuilder("Horizontal(bias="), this.bias, ')');
    }
}
