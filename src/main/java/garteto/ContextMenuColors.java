/*
 * Value holding five packed colour longs for a context menu: background, text, icon, disabled text
 * and disabled icon. equals compares each colour with ColorTint.areEqual and stops at the first
 * mismatch. hashCode and toString walk the same five fields.
 */
package garteto;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long iconColor;
    public final long disabledIconColor;
    public final long disabledTextColor;
    public final long textColor;

    /**
     * The parameter order (background, text, icon, disabledText, disabledIcon) differs from the
     * field declaration order; callers must follow the parameters.
     */
    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so instanceof here amounts to an exact type check.
        if (o == null || !(o instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors that = (ContextMenuColors) o;
        if (!ColorTint.areEqual(this.backgroundColor, that.backgroundColor)) {
            return false;
        }
        if (!ColorTint.areEqual(this.textColor, that.textColor)) {
            return false;
        }
        if (!ColorTint.areEqual(this.iconColor, that.iconColor)) {
            return false;
        }
        if (!ColorTint.areEqual(this.disabledTextColor, that.disabledTextColor)) {
            return false;
        }
        return ColorTint.areEqual(this.disabledIconColor, that.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        int hashSeed = ColorTint.HASH_SEED;
        // Starts from hash(background) × 31 and has combineHash fold in text, icon and
        // disabledText, each call given 31 and the next colour; hash(disabledIcon) is added last.
        return LongHash.hash(this.disabledIconColor) + StringFormatter.combineHash(StringFormatter.combineHash(StringFormatter.combineHash(LongHash.hash(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each call is given a colour and the label of the field after it; the last colour goes
        // through ColorTint.describe, followed by the closing parenthesis.
        LocaleStringUtils.appendColor(this.backgroundColor, ", textColor=", sb);
        LocaleStringUtils.appendColor(this.textColor, ", iconColor=", sb);
        LocaleStringUtils.appendColor(this.iconColor, ", disabledTextColor=", sb);
        LocaleStringUtils.appendColor(this.disabledTextColor, ", disabledIconColor=", sb);
        sb.append((Object) ColorTint.describe(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
