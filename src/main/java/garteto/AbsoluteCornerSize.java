/*
 * A corner size given as a fixed length: toPx converts the stored size through the given
 * ScreenDensity and ignores its long argument, so the result is the same for any shape. Equality
 * and hashing both use only the size field.
 */
package garteto;

public final class AbsoluteCornerSize implements CornerSizeSpec {

    public final float size;

    public AbsoluteCornerSize(float f2) {
        this.size = f2;
    }

    @Override
    public final float toPx(long n, ScreenDensity density) {
        return density.toPx(this.size);
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl;
        boolean bl2 = this == object;
        if (!bl2) {
            // Float comparison is delegated to FloatEquality rather than done with ==.
            boolean bl3 = object instanceof AbsoluteCornerSize && FloatEquality.equal(this.size, ((AbsoluteCornerSize)object).size);
            bl = bl3;
        } else {
            bl = true;
        }
        return bl;
    }

    @Override
    public final int hashCode() {
        // Built from the raw float bits, so equal sizes yield equal hashes.
        return Float.floatToIntBits(this.size);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CornerSize(size = ");
        stringBuilder.append(this.size);
        stringBuilder.append(".dp)");
        return stringBuilder.toString();
    }
}
