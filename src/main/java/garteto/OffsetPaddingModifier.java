/*
 * Layout modifier that shrinks the child's constraints by its padding, measures the child, and
 * reports the child's size plus padding fitted back into the original constraints. The
 * intrinsic-size callbacks hand this modifier to mh2 helpers. The left, right, top and bottom
 * fields are read on each measure pass, so changing them affects the next pass.
 */
package garteto;

public final class OffsetPaddingModifier extends i94 implements zl3 {
    public float bottom;
    public float left;
    public float right;
    public float top;
    public boolean rtlAware;

    @Override
    public int a(fx3 measureScope, s24 measurable, int height) {
        return mh2.i(this, measureScope, measurable, height);
    }

    @Override
    public int c(fx3 measureScope, s24 measurable, int height) {
        return mh2.l(this, measureScope, measurable, height);
    }

    @Override
    public int e(fx3 measureScope, s24 measurable, int width) {
        return mh2.f(this, measureScope, measurable, width);
    }

    @Override
    public MeasureResult f(z24 measureScope, s24 measurable, long constraints) {
        // Each side value passes through measureScope.K before the opposite sides are summed into
        // one horizontal amount and one vertical amount.
        int paddingX = measureScope.K(this.left) + measureScope.K(this.right);
        int paddingY = measureScope.K(this.top) + measureScope.K(this.bottom);
        // The child is measured against the incoming constraints offset by the negated padding
        // totals.
        t35 placeable = measurable.e(a81.i(-paddingX, -paddingY, constraints));
        // The padded width goes through a81.g and the padded height through a81.f, both with the
        // original constraints; placement is then handed to SwitchLambdaLibraryCopies with case 26
        // and the measured child.
        int width = a81.g(placeable.q + paddingX, constraints);
        int height = a81.f(placeable.r + paddingY, constraints);
        return measureScope.h(width, height, fc2.q, new SwitchLambdaLibraryCopies(26, this, placeable));
    }

    @Override
    public int g(fx3 measureScope, s24 measurable, int width) {
        return mh2.c(this, measureScope, measurable, width);
    }
}
