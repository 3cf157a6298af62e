/*
 * Replays a DrawableUtils.drawBadge call with its captured colors, text, icon, modifier and flags
 * against the composer passed as the first argument. The second argument is ignored, and the
 * result is always Unit.
 */
package garteto;

public final class StatefulInvokeAction implements SuspendFunction2 {
    public final long $backgroundColor;
    public final String $contentDescriptionText;
    public final long $contentDescriptionBackgroundColor;
    public final qp2 $icon;
    public final ou2 $modifier;
    public final int $$changed;
    public final int $$default;

    public StatefulInvokeAction(long j, String str, long j2, qp2 icon, ou2 modifier, int i, int i2) {
        this.$backgroundColor = j;
        this.$contentDescriptionText = str;
        this.$contentDescriptionBackgroundColor = j2;
        this.$icon = icon;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q41 composer = (q41) obj;
        // The saved change flags get bit 0 set, and updateFlags turns them into the flags handed
        // to drawBadge. $$default passes through unchanged.
        int changedFlags = HttpClientFactory.updateFlags(this.$$changed | 1);
        DrawableUtils.drawBadge(this.$backgroundColor, this.$contentDescriptionText, this.$contentDescriptionBackgroundColor, this.$icon, this.$modifier, composer, changedFlags, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
