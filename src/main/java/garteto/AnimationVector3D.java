/*
 * Three-component float vector for animations, read and written by index so generic code can treat
 * it like other FloatVector sizes.
 */
package garteto;

public final class AnimationVector3D extends FloatVector {
    public float v1;
    public float v2;
    public float v3;

    public AnimationVector3D(float f, float f2, float f3) {
        this.v1 = f;
        this.v2 = f2;
        this.v3 = f3;
    }

    @Override
    public final FloatVector newVector$animation_core_release() {
        // Always a new zeroed instance, so the caller can fill it without touching this one.
        return new AnimationVector3D(0.0f, 0.0f, 0.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AnimationVector3D) && ((AnimationVector3D) obj).v1 == this.v1 && ((AnimationVector3D) obj).v2 == this.v2 && ((AnimationVector3D) obj).v3 == this.v3;
    }

    @Override
    public final float get$animation_core_release(int i) {
        // Index 0, 1 and 2 map to v1, v2 and v3. Any other index reads 0 instead of throwing, so
        // out-of-range reads are silent.
        if (i == 0) {
            return this.v1;
        }
        if (i == 1) {
            return this.v2;
        }
        if (i != 2) {
            return 0.0f;
        }
        return this.v3;
    }

    @Override
    public final int getSize$animation_core_release() {
        // Fixed at 3 to match the three indices that get and set accept.
        return 3;
    }

    @Override
    public final int hashCode() {
        // v1's bits times 31 are combined with v2 through hashCombine, and v3's bits are then
        // added.
        return Float.floatToIntBits(this.v3) + StringBuilderAppendKt.hashCombine(Float.floatToIntBits(this.v1) * 31, this.v2, 31);
    }

    @Override
    public final void reset$animation_core_release() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
        this.v3 = 0.0f;
    }

    @Override
    public final void set$animation_core_release(int i, float f) {
        // Writes to an index outside 0 to 2 are dropped without error, the same as reads returning
        // 0.
        if (i != 0) {
            if (i == 1) {
                this.v2 = f;
                return;
            } else if (i != 2) {
                return;
            } else {
                this.v3 = f;
                return;
            }
        }
        this.v1 = f;
    }

    @Override
    public final String toString() {
        return "AnimationVector3D: v1 = " + this.v1 + ", v2 = " + this.v2 + ", v3 = " + this.v3;
    }
}
