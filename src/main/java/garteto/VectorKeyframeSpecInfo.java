/*
 * Value pair of a FloatVector and an EasingCurve, equal only when both parts are equal.
 */
package garteto;

public final class VectorKeyframeSpecInfo {
    public final FloatVector vectorValue;
    public final EasingCurve easing;

    public VectorKeyframeSpecInfo(FloatVector floatVector, EasingCurve easingCurve) {
        this.vectorValue = floatVector;
        this.easing = easingCurve;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VectorKeyframeSpecInfo)) {
            return false;
        }
        VectorKeyframeSpecInfo vectorKeyframeSpecInfo = (VectorKeyframeSpecInfo) obj;
        return Checks.areEqual(this.vectorValue, vectorKeyframeSpecInfo.vectorValue) && Checks.areEqual(this.easing, vectorKeyframeSpecInfo.easing);
    }

    public final int hashCode() {
        // The hash is (easing + vector * 31) * 31, so equal pairs hash alike.
        return (this.easing.hashCode() + (this.vectorValue.hashCode() * 31)) * 31;
    }

    public final String toString() {
        // The arc mode in the text is fixed at value 0 and no field holds it, so it reads the same
        // for every instance.
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + this.vectorValue + ", easing=" + this.easing + ", arcMode=ArcMode(value=0))";
    }
}
