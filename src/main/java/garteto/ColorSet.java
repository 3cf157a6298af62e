/*
 * Immutable group of four packed color longs. Equality compares each slot with
 * ColorTint.sameColor, and the hash folds the slots together with multiplier 31.
 */
package garteto;

public final class ColorSet {
    public final long first;
    public final long fourth;
    public final long second;
    public final long third;

    public ColorSet(long j, long j2, long j3, long j4) {
        this.first = j;
        this.second = j2;
        this.third = j3;
        this.fourth = j4;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorSet)) {
            return false;
        }
        ColorSet colorSet = (ColorSet) obj;
        // All four slots must match position by position; the same colors in a different order are
        // unequal.
        return ColorTint.sameColor(this.first, colorSet.first) && ColorTint.sameColor(this.second, colorSet.second) && ColorTint.sameColor(this.third, colorSet.third) && ColorTint.sameColor(this.fourth, colorSet.fourth);
    }

    @Override
    public int hashCode() {
        int seed = ColorTint.hashSeed;
        // first's hash is multiplied by 31 and combined with second and then third through
        // StringFormatter.combine, and fourth's hash is added last.
        return LongHashing.hash(this.fourth) + StringFormatter.combine(StringFormatter.combine(LongHashing.hash(this.first) * 31, 31, this.second), 31, this.third);
    }
}
