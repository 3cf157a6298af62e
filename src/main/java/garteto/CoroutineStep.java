/*
 * Single callback class whose behaviour is fixed by state at construction. Each branch casts
 * target and the argument to the types it needs and returns UnitValue.INSTANCE. The branches point
 * an animation at a new state source, resume a waiting target, copy a boolean into a switch state,
 * apply a matrix to an attached source, release a cleanup action, or cancel a job when given a
 * throwable.
 */
package garteto;

import java.util.concurrent.CancellationException;

public final class CoroutineStep implements UnaryCallback {
    public final int state;
    /**
     * Not final, so the instance from the no-arg constructor, which starts with no target, can be
     * given one later; branch 2 allows target to be null.
     */
    public Object target;

    public CoroutineStep() {
        state = 2;
    }

    @Override
    public final Object invoke(Object object) {
        // A wrong argument or target type throws ClassCastException. Every state above 4 takes the
        // default branch.
        switch (this.state) {
            case 0: {
                StateSource source = (StateSource) object;
                DoubleSpringAnimation doubleSpringAnimation = ((AnimationHost) this.target).getAnimation();
                if (doubleSpringAnimation != null) {
                    doubleSpringAnimation.target = source;
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                Throwable throwable = (Throwable) object;
                ResumeTarget resumeTarget = (ResumeTarget) this.target;
                Object unit = UnitValue.INSTANCE;
                // The throwable is ignored; the target is resumed with the unit value in every
                // case.
                resumeTarget.resume(unit);
                return unit;
            }
            case 2: {
                boolean booleanValue = (Boolean) object;
                SwitchState switchState = (SwitchState) this.target;
                if (switchState != null) {
                    switchState.checked = booleanValue;
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                float[] values = ((MatrixValue) object).values;
                StateSource source = (StateSource) this.target;
                // Matrix values are applied only while the source is attached; otherwise the call
                // does nothing.
                if (source.isAttached()) {
                    OwnerLookup.requireOwner(source).applyMatrix(source, values);
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                Throwable throwable = (Throwable) object;
                ((CleanupAction) this.target).release();
                return UnitValue.INSTANCE;
            }
            default: {
                Throwable throwable = (Throwable) object;
                // A null throwable cancels nothing; otherwise only its message is carried into the
                // CancellationException.
                if (throwable != null) {
                    ((CancellableJob) this.target).cancel(new CancellationException(throwable.getMessage()));
                }
                return UnitValue.INSTANCE;
            }
        }
    }

    public CoroutineStep(int state, Object target) {
        this.state = state;
        this.target = target;
    }
}
