/*
 * Function1 used as a placement block. It is invoked with an s35 scope and places the stored t35
 * at an offset chosen by the owner's alignment function. It subtracts the placeable's q and r from
 * startX and startY, packs both differences into one long, and passes that packed value with the
 * scope's layout direction to owner.F. The .a of the returned fd3 becomes the position handed to
 * s35.i.
 */
package garteto;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class OffsetPlacer implements Function1<Object, Object>
{
    public final mf7 owner;
    public final int startX;
    public final t35 placeable;
    public final int startY;
    public final z24 scope;

    public OffsetPlacer(final mf7 owner, final int startX, final t35 placeable, final int startY, final z24 scope) {
        this.owner = owner;
        this.startX = startX;
        this.placeable = placeable;
        this.startY = startY;
        this.scope = scope;
    }

    @Override
    public final Object invoke(final Object o) {
        final s35 placementScope = (s35)o;
        final Function2 alignment = this.owner.F;
        final t35 placeable = this.placeable;
        final int width = placeable.q;
        // Either difference is negative when the placeable is larger than startX or startY. The
        // alignment function receives these signed values.
        final int freeWidth = this.startX - width;
        final int height = placeable.r;
        // free space packed as width in the high and height in the low 32 bits
        final long freeSpace = (long)freeWidth << 32 | this.startY - height & 0xFFFFFFFFL;
        s35.i(placementScope, placeable, ((fd3)alignment.invoke(new nd3(freeSpace), this.scope.getLayoutDirection())).a);
        return kotlin.Unit.INSTANCE;
    }
}
