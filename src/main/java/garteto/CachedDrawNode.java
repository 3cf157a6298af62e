/*
 * Draw node that builds a draw result once through fp0 and replays it until invalidated. The
 * constructor registers this node as drawNode.q. z builds the result on the first draw by running
 * a block through ee1.H, then passes the content scope to the cached m42's a.h. Most lifecycle
 * callbacks route to invalidateDraw; r0 does nothing.
 */
package garteto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CachedDrawNode extends i94 implements wo4, ml0, l42 {
    public boolean hasDrawn;
    public final fp0 drawNode;
    public Function1 modifier;

    public CachedDrawNode(fp0 drawNode, Function1 function1) {
        this.drawNode = drawNode;
        this.modifier = function1;
        drawNode.q = this;
    }

    @Override
    public final void F() {
        invalidateDraw();
    }

    @Override
    public final qr1 b() {
        return ee3.S(this).N;
    }

    @Override
    public final long d() {
        return hm7.I(ee3.Q(this, 128).s);
    }

    @Override
    public final void e0() {
        invalidateDraw();
    }

    @Override
    public final tl3 getLayoutDirection() {
        return ee3.S(this).O;
    }

    @Override
    public final void q0() {
        invalidateDraw();
    }

    @Override
    public final void r0() {
    }

    @Override
    public final void s0() {
        invalidateDraw();
    }

    @Override
    public final void t0() {
        invalidateDraw();
    }

    @Override
    public final void z(km3 contentDrawScope) {
        boolean drawn = this.hasDrawn;
        fp0 scope = this.drawNode;
        if (!drawn) {
            // The result is cleared before building so a stale one cannot pass the null check. If
            // the block never sets scope.r, an exception is thrown and hasDrawn stays false.
            scope.r = null;
            ee1.H(this, new yf(3, this, scope));
            if (scope.r == null) {
                throw cc1.t("DrawResult not defined, did you forget to call onDraw?");
            }
            this.hasDrawn = true;
        }
        m42 lastDrawResult = scope.r;
        Intrinsics.checkNotNull(lastDrawResult);
        lastDrawResult.a.h(contentDrawScope);
    }

    /**
     * Both the flag and the result are reset before uw2.b0 is called, so the next z rebuilds
     * instead of replaying.
     */
    public final void invalidateDraw() {
        this.hasDrawn = false;
        this.drawNode.r = null;
        uw2.b0(this);
    }
}
