/*
 * Places one child along a horizontal span whose width sits in the upper 32 bits of a packed size,
 * and compares instances by their alignment. A child narrower than the span gets its offset from
 * the alignment; a wider or equal one goes through TextEditUtils.alignedOffset.
 */
package garteto;

public final class HorizontalArrangement implements u74 {
    public final Alignment2 alignment;

    public HorizontalArrangement(Alignment2 alignment) {
        this.alignment = alignment;
    }

    @Override
    public final int arrange(jd3 density, long totalSize, int childSize, tl3 layoutDirection) {
        // The width is the high half of the packed long; the low half is not used here.
        int totalWidth = (int) (totalSize >> 32);
        if (childSize < totalWidth) {
            // Clamping keeps the child inside the span: with width 100 and child 40, any offset is
            // held to 0..60.
            return d17.clamp(this.alignment.align(childSize, totalWidth, layoutDirection), 0, totalWidth - childSize);
        }
        // The child does not fit: center it, with the bias mirrored for right-to-left layouts
        return TextEditUtils.alignedOffset(1, layoutDirection != tl3.Ltr ? 0.0f * -1 : 0.0f, (totalWidth - childSize) / 2.0f);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof HorizontalArrangement) && this.alignment.equals(((HorizontalArrangement) other).alignment)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.alignment.bias) * 31;
    }

    @Override
    public final String toString() {
        return "Horizontal(alignment=" + this.alignment + ", margin=0)";
    }
}
