/*
 * Value object holding a ripple color fixed at Color.g by the constructor. equals compares colors
 * with Color.c, hashCode uses xw6.a of the color, and toString prints the color through Color.i
 * with rippleAlpha shown as null.
 */
package garteto;

public final class RippleConfiguration
{
    public final long color;

    public RippleConfiguration() {
        this.color = Color.g;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof RippleConfiguration) {
                final RippleConfiguration rippleConfiguration = (RippleConfiguration)o;
                if (Color.c(this.color, rippleConfiguration.color)) {
                    return true;
                }
            }
            return false;
        }
        // The same instance is always equal to itself without comparing colors.
        return true;
    }

    @Override
    public final int hashCode() {
        final int h = Color.h;
        return xw6.a(this.color) * 31 + 0;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("RippleConfiguration(color=");
        sb.append(Color.i(this.color));
        sb.append(", rippleAlpha=");
        sb.append((Object)null);
        sb.append(')');
        return sb.toString();
    }
}
