/*
 * Models a decelerating motion from a start value and an initial velocity, and fixes its target
 * and duration in the constructor. The constructor converts start to a vector and uses the l92
 * object reached through state.r for each component's stopping point and duration. It keeps the
 * longest duration and records the velocity at that time. Afterwards getValueAt and getVelocityAt
 * compute vectors for any play time until StringFormatter.a reports the motion finished, and from
 * then on they return the stored final value or end velocity.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class gm1 implements Animation2
{
    public final long durationNanos;
    public final Object finalValue;
    public final co endVector;
    public final co endVelocity;
    public final ExtraFields state;
    public final Object start;
    public final co startVector;
    public final AnimationContext typeConverter;
    
    public gm1(final hm1 spec, final AnimationContext typeConverter, final Object start, final co initialVelocity) {
        this.state = new ExtraFields(24, spec.a);
        this.typeConverter = typeConverter;
        this.start = start;
        this.startVector = (co)typeConverter.a.h(start);
        this.endVector = ee3.z(initialVelocity);
        final Continuation3 fromVector = typeConverter.b;
        if (this.state.u == null) {
            this.state.u = this.startVector.c();
        }
        final co targetVector = (co)this.state.u;
        if (targetVector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("targetVector");
            throw null;
        }
        for (int size = targetVector.b(), i = 0; i < size; ++i) {
            final co target = (co)this.state.u;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("targetVector");
                throw null;
            }
            final n14 holder = (n14)this.state.r;
            final float startValue = this.startVector.a(i);
            final float velocity = initialVelocity.a(i);
            final l92 calculator = (l92)holder.r;
            final double deceleration = calculator.b(velocity);
            final double rate = hl2.a;
            final float scale = calculator.a * calculator.b;
            // Stopping distance per component is exp(rate/(rate - 1) * deceleration) scaled by the
            // calculator's a * b, where rate is hl2.a, and the sign of the velocity picks the
            // direction from the start value.
            final float distance = (float)(Math.exp(rate / (rate - 1.0) * deceleration) * scale);
            target.e(i, Math.signum(velocity) * distance + startValue);
        }
        final co finalTarget = (co)this.state.u;
        if (finalTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("targetVector");
            throw null;
        }
        // finalValue is the projected target turned back into the animated type by the converter's
        // b.
        this.finalValue = fromVector.h(finalTarget);
        final ExtraFields state = this.state;
        final co startVector = this.startVector;
        if (state.t == null) {
            state.t = startVector.c();
        }
        final co velocityVector = (co)state.t;
        if (velocityVector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("velocityVector");
            throw null;
        }
        final int velocitySize = velocityVector.b();
        // The millisecond figure is truncated to a whole number before scaling, so an exp term of
        // 0.2504 gives 250 ms and 250,000,000 ns; an empty velocity vector leaves the duration at
        // 0.
        long duration = 0L;
        for (int j = 0; j < velocitySize; ++j) {
            final n14 holder = (n14)state.r;
            startVector.getClass();
            final float velocity = initialVelocity.a(j);
            // Longest component duration, milliseconds converted to nanoseconds
            duration = Math.max(duration, (long)(Math.exp(((l92)holder.r).b(velocity) / (hl2.a - 1.0)) * 1000.0) * 1000000L);
        }
        this.durationNanos = duration;
        // The end velocity is state.x evaluated at the full duration, and each component then goes
        // through d17.n with bounds -0.0 and 0.0.
        this.endVelocity = ee3.z(this.state.x(this.durationNanos, this.startVector, initialVelocity));
        for (int endSize = this.endVelocity.b(), k = 0; k < endSize; ++k) {
            final co endVelocity = this.endVelocity;
            final float value = endVelocity.a(k);
            this.state.getClass();
            this.state.getClass();
            endVelocity.e(k, d17.n(value, -0.0f, 0.0f));
        }
    }
    
    @Override
    public final co getVelocityAt(final long playTimeNanos) {
        // Once StringFormatter.a reports the motion finished at this time, the stored end velocity
        // is returned and nothing is recomputed.
        if (StringFormatter.a(this, playTimeNanos)) {
            return this.endVelocity;
        }
        return this.state.x(playTimeNanos, this.startVector, this.endVector);
    }
    
    @Override
    public final boolean isFinishedAt(final long playTimeNanos) {
        return StringFormatter.a(this, playTimeNanos);
    }
    
    @Override
    public final boolean isInfinite() {
        return false;
    }
    
    @Override
    public final long getDurationNanos() {
        return this.durationNanos;
    }
    
    @Override
    public final AnimationContext getTypeConverter() {
        return this.typeConverter;
    }
    
    @Override
    public final Object getFinalValue() {
        return this.finalValue;
    }
    
    @Override
    public final Object getValueAt(final long playTimeNanos) {
        if (StringFormatter.a(this, playTimeNanos)) {
            return this.finalValue;
        }
        final Continuation3 fromVector = this.typeConverter.b;
        final ExtraFields state = this.state;
        if (state.s == null) {
            state.s = this.startVector.c();
        }
        final co valueVector = (co)state.s;
        if (valueVector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueVector");
            throw null;
        }
        // state.s is created on the first call and overwritten in place, one component at a time,
        // by every later call.
        for (int size = valueVector.b(), i = 0; i < size; ++i) {
            final co value = (co)state.s;
            if (value == null) {
                Intrinsics.throwUninitializedPropertyAccessException("valueVector");
                throw null;
            }
            final n14 holder = (n14)state.r;
            final float startValue = this.startVector.a(i);
            final float velocity = this.endVector.a(i);
            // Progress is elapsed whole milliseconds over the fling's duration fling.c:
            // 150,000,000 ns is 150 ms, and with a 600 ms fling the progress is 0.25; a zero or
            // negative duration counts as complete, 1.0.
            final long playTimeMillis = playTimeNanos / 1000000L;
            final gl2 fling = ((l92)holder.r).a(velocity);
            final long flingDuration = fling.c;
            final float progress = flingDuration > 0L ? (float)playTimeMillis / flingDuration : 1.0f;
            final float distance = fling.b;
            // The component moves from its start by fling.b times the fraction gi.a(progress).a,
            // in the direction given by the sign of fling.a.
            value.e(i, Math.signum(fling.a) * distance * gi.a(progress).a + startValue);
        }
        final co result = (co)state.s;
        if (result != null) {
            return fromVector.h(result);
        }
        Intrinsics.throwUninitializedPropertyAccessException("valueVector");
        throw null;
    }
}
