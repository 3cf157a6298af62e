/*
 * Pairs a yd3 object with a tl3 layout direction behind the z24 and yd3 interfaces.
 * getLayoutDirection returns the stored direction. Every method except getLayoutDirection, h and p
 * passes its argument straight to the density field and returns that result unchanged. h funnels
 * into p. p clamps and range-checks the two sizes, then wraps them, the map and the block in a new
 * ke3.
 */
package garteto;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class DensityMeasureScope implements z24, yd3
{
    public final yd3 density;
    public final tl3 layoutDirection;

    public DensityMeasureScope(final yd3 density, final tl3 layoutDirection) {
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public final float E(final long n) {
        return this.density.E(n);
    }

    @Override
    public final int K(final float n) {
        return this.density.K(n);
    }

    @Override
    public final long R(final long n) {
        return this.density.R(n);
    }

    @Override
    public final float T(final long n) {
        return this.density.T(n);
    }

    @Override
    public final float b() {
        return this.density.b();
    }

    @Override
    public final long c0(final float n) {
        return this.density.c0(n);
    }

    @Override
    public final tl3 getLayoutDirection() {
        return this.layoutDirection;
    }

    @Override
    public final MeasureResult h(final int n, final int n2, final Map map, final Function1 placement) {
        // Delegates to p with a null fourth argument, so the ke3 built there carries no block.
        return p(n, n2, map, null, placement);
    }

    @Override
    public final float h0(final int n) {
        return this.density.h0(n);
    }

    @Override
    public final float j0(final float n) {
        return this.density.j0(n);
    }

    @Override
    public final float n() {
        return this.density.n();
    }

    // Negative sizes are clamped to 0; the placement block is not kept.
    @Override
    public final MeasureResult p(int n, int n2, final Map map, final Function1 block, final Function1 placement) {
        if (n < 0) {
            n = 0;
        }
        if (n2 < 0) {
            n2 = 0;
        }
        // 0xFF000000 masks the top 8 bits, so after clamping, any dimension above 16777215 (2^24 -
        // 1) produces the message. For example, 16777216 is 0x01000000 and fails, while 16777215
        // passes. The message goes to gb3.b, and ke3 is built once that call returns.
        if ((n & 0xFF000000) != 0x0 || (n2 & 0xFF000000) != 0x0) {
            final StringBuilder sb = new StringBuilder("Size(");
            sb.append(n);
            sb.append(" x ");
            sb.append(n2);
            sb.append(") is out of range. Each dimension must be between 0 and ");
            sb.append(16777215);
            sb.append('.');
            gb3.b(sb.toString());
        }
        return new ke3(n, n2, map, block);
    }

    @Override
    public final boolean s() {
        return this.density.s();
    }

    @Override
    public final long u(final long n) {
        return this.density.u(n);
    }

    @Override
    public final float w(final float n) {
        return this.density.w(n);
    }
}
