/*
 * Per-frame callback for an animated scroll toward a target item. Each call reads the current
 * animated value from the request and scrolls by its difference from the value applied last. It
 * cancels the request when the scroll falls short or passes the threshold, and after repeated
 * loops it jumps nearer the target. The boxes are held by reference, so the applied total, the
 * in-bounds flag and the loop count carry over between frames.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
public final class FlingAnimationBody implements Function1 {
    public final ScrollPosition position;
    public final int targetItem;
    public final float forwardLimit;
    public final FloatBox prevVelocity;
    public final BooleanBox inBounds;
    public final boolean forward;
    public final float threshold;
    public final IntBox loopCount;
    public final int visibleItemsCount;
    public final ValueHolder2 resultVelocity;

    public FlingAnimationBody(ScrollPosition position, int targetItem, float forwardLimit, FloatBox prevVelocity, BooleanBox inBounds, boolean forward, float threshold, IntBox loopCount, int visibleItemsCount, ValueHolder2 resultVelocity) {
        this.position = position;
        this.targetItem = targetItem;
        this.forwardLimit = forwardLimit;
        this.prevVelocity = prevVelocity;
        this.inBounds = inBounds;
        this.forward = forward;
        this.threshold = threshold;
        this.loopCount = loopCount;
        this.visibleItemsCount = visibleItemsCount;
        this.resultVelocity = resultVelocity;
    }

    @Override
    public final Object invoke(Object obj) {
        TrackedRequest request = (TrackedRequest) obj;
        ScrollPosition position = this.position;
        int targetItem = this.targetItem;
        boolean outOfBounds = ScrollBounds.targetItemOutOfBounds(position, targetItem);
        BooleanBox inBounds = this.inBounds;
        boolean forward = this.forward;
        if (!outOfBounds) {
            // Clamp the animated value to the limit
            float limit = this.forwardLimit;
            float current;
            // A positive limit caps the value from above and a negative limit caps it from below.
            // For example, with limit 300 a current value of 120 gives 120 and a current value of
            // 450 gives 300.
            if (limit > 0.0f) {
                current = ((Number) request.velocityState.getValue()).floatValue();
                if (!(current > limit)) {
                    limit = current;
                }
            } else {
                current = ((Number) request.velocityState.getValue()).floatValue();
                if (!(current < limit)) {
                    limit = current;
                }
            }
            FloatBox prevVelocity = this.prevVelocity;
            // delta is only the part not yet applied: if prevVelocity holds 120 and the clamped
            // value is 180, this frame scrolls 60.
            float delta = limit - prevVelocity.value;
            FocusIndexState focusIndexState = (FocusIndexState) position.state;
            float consumed = ((DecayCalculator) position.calculator).nextValue(delta);
            if (!ScrollBounds.targetItemOutOfBounds(position, targetItem) && !ScrollBounds.itemInBounds(forward, position, targetItem)) {
                // When nextValue returns something other than the requested delta, the scroll
                // could not move as asked, so the request is cancelled and inBounds is cleared.
                if (delta != consumed) {
                    request.cancel();
                    inBounds.value = false;
                    return Unit.INSTANCE;
                }
                // Only the requested delta is added, so prevVelocity stays equal to the total
                // applied so far.
                prevVelocity.value += delta;
                float threshold = this.threshold;
                // Going past the threshold in the direction of travel cancels the request; a
                // backward scroll is compared against -threshold.
                if (forward) {
                    if (((Number) request.velocityState.getValue()).floatValue() > threshold) {
                        request.cancel();
                    }
                } else if (((Number) request.velocityState.getValue()).floatValue() < -threshold) {
                    request.cancel();
                }
                IntBox loopCount = this.loopCount;
                int visibleItemsCount = this.visibleItemsCount;
                // After a few loops jump close to the target instead of scrolling all the way
                if (forward) {
                    if (loopCount.value >= 2 && targetItem - position.getUpperBound() > visibleItemsCount) {
                        focusIndexState.moveTo(targetItem - visibleItemsCount);
                    }
                } else if (loopCount.value >= 2 && position.getLowerBound() - targetItem > visibleItemsCount) {
                    focusIndexState.moveTo(visibleItemsCount + targetItem);
                }
            }
        }
        // Whether or not the step above ran, a target within bounds gets focus moved onto it and
        // the animation stops. If the target is out of bounds instead, the scroll ends by throwing
        // with the target offset and the state held in resultVelocity.
        if (ScrollBounds.itemInBounds(forward, position, targetItem)) {
            ((FocusIndexState) position.state).moveTo(targetItem);
            inBounds.value = false;
            request.cancel();
        } else if (ScrollBounds.targetItemOutOfBounds(position, targetItem)) {
            int offset = ScrollOffsets.targetOffset(position, targetItem);
            throw new TargetItemReachedException(offset, (ScrollAnimationState) this.resultVelocity.value);
        }
        return Unit.INSTANCE;
    }
}
