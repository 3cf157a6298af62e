/*
 * Holds one mutable float as a one-dimensional vector behind the FloatVector index interface:
 * index 0 reads and writes the value, while every other index reads as zero and ignores writes.
 * Equality and hashing both depend on that single value.
 */
package garteto;

public final class AnimationVector1D extends FloatVector {
    public float value;

    public AnimationVector1D(float f) {
        this.value = f;
    }

    @Override // garteto.FloatVector
    public final float getFloat(int i) {
        // Any index other than 0, including a negative one, yields 0.0f instead of failing.
        if (i == 0) {
            return this.value;
        }
        return 0.0f;
    }

    @Override // garteto.FloatVector
    public final int getSize$animation_core_release() {
        return 1;
    }

    @Override // garteto.FloatVector
    public final FloatVector copy() {
        return new AnimationVector1D(0.0f);
    }

    @Override // garteto.FloatVector
    public final void reset$animation_core_release() {
        this.value = 0.0f;
    }

    @Override // garteto.FloatVector
    public final void setFloat(int i, float f) {
        if (i == 0) {
            this.value = f;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AnimationVector1D) && ((AnimationVector1D) obj).value == this.value;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.value);
    }

    @Override
    public final String toString() {
        return "AnimationVector1D: value = " + this.value;
    }
}
