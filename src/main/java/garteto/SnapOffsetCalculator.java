/*
 * Snap offset strategy chosen by kind. getAnimationSpec returns SnapAnimationSpecs.DEFAULT for
 * every kind, while computeOffset uses a different formula for kind 0 than for all other kinds.
 */
package garteto;

public final class SnapOffsetCalculator implements SnapOffsetStrategy {
    public final int kind;

    public SnapOffsetCalculator(int i) {
        this.kind = i;
    }

    @Override
    public final BoundedTweenSpecFactory getAnimationSpec() {
        switch (kind) {
            default:
                SnapOffsetStrategy.Companion.getClass();
                return SnapAnimationSpecs.DEFAULT;
        }
    }

    @Override
    public final float computeOffset(float currentValue, float targetValue, float offset) {
        switch (kind) {
            case 0:
                SnapOffsetStrategy.Companion.getClass();
                float f = currentValue + targetValue;
                // Returns 0 while current plus target stays on the allowed side. Example: current
                // 10, target 20, offset 50 gives 30 <= 50, so the result is 0.
                if ((currentValue >= 0.0f && f <= offset) || (currentValue < 0.0f && f > offset)) {
                    return 0.0f;
                }
                float abs = Math.abs(currentValue);
                float f2 = f - offset;
                // Returns whichever of current and the overshoot is larger in magnitude. Example:
                // current 40, target 20, offset 50 gives an overshoot of 10, which is returned;
                // current 10, target 60 gives 20, so 10 is returned.
                if (!(abs < Math.abs(f2))) {
                    return f2;
                }
                return currentValue;
            default:
                float abs2 = Math.abs((currentValue + targetValue) - currentValue);
                float f3 = (offset * 0.3f) - (0.0f * abs2);
                // Example: offset 100 gives f3 = 30. For target 80, 80 <= 100 and 70 < 80, so 20
                // is subtracted; for target 50, 30 is subtracted.
                return currentValue - ((abs2 <= offset) && (offset - f3 < abs2) ? offset - abs2 : f3);
        }
    }
}
