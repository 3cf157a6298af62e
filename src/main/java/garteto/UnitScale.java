/*
 * A ScaleStrategy that returns scale 1.0 on both axes whatever its inputs; all instances are
 * equal.
 */
package garteto;

public final class UnitScale implements ScaleStrategy {
    /**
     * Both arguments are ignored; the mask keeps the low half from sign-extending into the high
     * half.
     */
    @Override
    public long scaleAmount(long j, long j2) {
        // Packs the scale 1.0 for both axes into one long.
        return (Float.floatToRawIntBits(1.0f) & 4294967295L) | ((long) Float.floatToRawIntBits(1.0f) << 32);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UnitScale) {
                return Float.compare(1.0f, 1.0f) == 0;
            }
            return false;
        }
        return true;
    }

    /**
     * Constant hash, consistent with equals treating every UnitScale as equal.
     */
    public int hashCode() {
        return Float.floatToIntBits(1.0f);
    }

    public String toString() {
        return "FixedScale(value=1.0)";
    }
}
