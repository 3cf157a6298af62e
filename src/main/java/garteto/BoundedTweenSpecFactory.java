/*
 * Holds a scale, a duration in milliseconds and an optional target value, and on create turns them
 * into a TaggedValue2 spec, converting the target through the context's vectorConverter into a
 * FloatVector. Instances compare and hash by all three fields.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class BoundedTweenSpecFactory implements AnimationSpecProvider {
    public final float scale;
    public final float durationMs;
    public final Object target;

    public BoundedTweenSpecFactory(float f, float f2, Object obj) {
        this.scale = f;
        this.durationMs = f2;
        this.target = obj;
    }

    public BoundedTweenSpecFactory(Object obj) {
        // Defaults to a scale of 1.0 and a 1500 ms duration.
        this(1.0f, 1500.0f, obj);
    }

    @Override
    public final BufferOps create(AnimationContext animationContext) {
        Object target = this.target;
        FloatVector convertedTarget;
        // A null target is handed on as null rather than converted.
        if (target == null) {
            convertedTarget = null;
        } else {
            convertedTarget = (FloatVector) animationContext.vectorConverter.convert(target);
        }
        return new TaggedValue2(this.scale, this.durationMs, convertedTarget);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BoundedTweenSpecFactory) {
            BoundedTweenSpecFactory other = (BoundedTweenSpecFactory) obj;
            if (other.scale == this.scale && other.durationMs == this.durationMs && Intrinsics.areEqual(other.target, this.target)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int i = this.target != null ? this.target.hashCode() : 0;
        // Starts from the target's hash (0 when null), multiplies it by 31, mixes in scale through
        // mixFloatHash, then adds the raw bits of durationMs.
        return Float.floatToIntBits(this.durationMs) + StringBuilderAppendKt.mixFloatHash(i * 31, this.scale, 31);
    }
}
