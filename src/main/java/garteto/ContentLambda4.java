/*
 * Holds the arguments for one TextContent.render call and makes that call when invoked, with the
 * composer as the first argument; the second argument is overwritten and never read.
 */
package garteto;

public final class ContentLambda4 implements SuspendFunction2 {
    public final Modifier2 modifier;
    public final String text;
    public final ComposeModifier2 style;
    public final long color;
    public final int changedFlags;
    public final int defaultFlags;

    public ContentLambda4(final Modifier2 modifier, final String s, final ComposeModifier2 composeModifier2, final long color, final int changedFlags, final int defaultFlags) {
        this.modifier = modifier;
        this.text = s;
        this.style = composeModifier2;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, Object o2) {
        // Sets the low bit before updateChangedFlags, so a changedFlags of 6 goes in as 7.
        o2 = this.changedFlags | 0x1;
        o2 = RecomposeFlags.updateChangedFlags((int)o2);
        TextContent.render(this.modifier, this.text, this.style, this.color, (ComposeContext)o, (int)o2, this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
