/*
 * Draws a circular indicator onto the draw scope given to invoke: a track arc and an indicator
 * arc, both drawn under one transform set from the sum of the rotation and offset state values.
 * The gap left on each side of the indicator is converted from length to degrees, and is widened
 * by capGap when a cap style is set and the scope is at least as wide as it is tall.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class ArcIndicatorDrawer implements Function1<Object, Object> {
    public final cc6 sweepState;
    public final int capStyle;
    public final float gap;
    public final float capGap;
    public final cc6 rotationState;
    public final cc6 offsetState;
    public final long trackColor;
    public final se6 stroke;
    public final long indicatorColor;

    public ArcIndicatorDrawer(oa3 sweepState, int capStyle, float gap, float capGap, oa3 rotationState, oa3 offsetState, long trackColor, se6 stroke, long indicatorColor) {
        this.sweepState = sweepState;
        this.capStyle = capStyle;
        this.gap = gap;
        this.capGap = capGap;
        this.rotationState = rotationState;
        this.offsetState = offsetState;
        this.trackColor = trackColor;
        this.stroke = stroke;
        this.indicatorColor = indicatorColor;
    }

    @Override
    public final Object invoke(Object obj) {
        long trackColor = this.trackColor;
        se6 stroke = this.stroke;
        long indicatorColor = this.indicatorColor;
        n42 drawScope = (n42) obj;
        // The state holds a fraction of a full turn, so 0.25 becomes 90 degrees.
        float sweep = ((Number) this.sweepState.getValue()).floatValue() * 360.0F;
        int capStyle = this.capStyle;
        float gap = this.gap;
        // Gap length converted to degrees of the circle's circumference.
        float gapAngle = (capStyle != 0
                && !(Float.intBitsToFloat((int) (drawScope.d() & 0xffffffffL)) > Float.intBitsToFloat((int) (drawScope.d() >> 32)))
                ? gap + this.capGap : gap) / (float) (drawScope.j0(Float.intBitsToFloat((int) (drawScope.d() >> 32))) * 3.141592653589793) * 360.0F;
        // Circumference is π times the j0 value of the width, so with j0 returning 100 and a gap
        // of 10 the angle is 10 / 314.16 * 360 ≈ 11.46 degrees.
        float rotation = ((Number) this.rotationState.getValue()).floatValue();
        float totalRotation = ((Number) this.offsetState.getValue()).floatValue() + rotation;
        long center = drawScope.N();
        nx0 drawContext = drawScope.A();
        // The value read here is handed to cc1.y in the finally block, so it is passed even if
        // drawing an arc throws.
        long savedSize = drawContext.M();
        drawContext.K().n();
        try {
            ((fx2) drawContext.r).E(totalRotation, center);
            // The track starts one gap past the indicator's end and stops one gap before its
            // start. With a sweep of 90 and a gap of 10 it runs from 100 for 250 degrees, ending
            // at 350. Taking the smaller of sweep and gap keeps the gap no larger than the sweep,
            // so a sweep of 0 gives a full 360-degree track.
            qe5.b(drawScope, Math.min(sweep, gapAngle) + sweep, 360.0F - sweep - Math.min(sweep, gapAngle) * 2, trackColor, stroke);
            qe5.b(drawScope, 0.0F, sweep, indicatorColor, stroke);
        } finally {
            cc1.y(drawContext, savedSize);
        }
        return kotlin.Unit.INSTANCE;
    }
}
