/*
 * Frame callback that receives a frame time as a Long. Kind 0 only records the time. Any other
 * kind measures the time since the last frame, scales it by durationScale, and advances each
 * queued animation entry. It then notifies the observer, compacts the entry list to drop entries
 * flagged complete, and advances the current animation, clearing it once progress reaches 1.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class TimelineUpdateCallback implements Function1<Object, Object> {
  public final int kind;
  
  public final ReviewHolder target;
  
  public TimelineUpdateCallback(ReviewHolder target, int kind) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final Object invoke(Object value) {
    int kind = this.kind;
    // The cast comes first, so for either kind an argument that is not a Long throws
    // ClassCastException.
    Long frameTime = (Long) value;
    switch (kind) {
      case 0:
        {
          // Recording the time gives the next frame a baseline to measure elapsed time from.
          long longValue = frameTime;
          this.target.lastFrameTime = longValue;
          return kotlin.Unit.INSTANCE;
        }
      default:
        {
          long longValue = frameTime;
          ReviewHolder target = this.target;
          long elapsed = longValue - target.lastFrameTime;
          target.lastFrameTime = longValue;
          // Elapsed time is divided by durationScale, so 16 units at scale 2.0 pass 8.0 to
          // roundToLong.
          long scaledElapsed = AppUtils.roundToLong((double) elapsed / target.durationScale);
          fc4 animations = target.animations;
          if (animations.h()) {
            Object[] items = animations.a;
            int size = animations.b;
            int removed = 0;
            for (int index = 0; index < size; index++) {
              AnimationEntry entry = (AnimationEntry) items[index];
              ReviewHolder.advance(entry, scaledElapsed);
              entry.isComplete = true;
            }
            FrameObserver observer = target.observer;
            if (observer != null) {
              observer.onFrame();
            }
            // Size and array are read again after onFrame, so the compaction works on the list as
            // it stands after the observer runs.
            int currentSize = animations.b;
            Object[] array = animations.a;
            IndexRange range = RangeUtils.until(0, currentSize);
            int position = range.first;
            int last = range.last;
            if (position <= last) {
              // shift the remaining entries left over the completed ones
              while (true) {
                // Each entry moves down by the count of completed entries before it. Example:
                // [done, live1, done, live3] ends as [live1, live3] with removed 2.
                array[position - removed] = array[position];
                if (((AnimationEntry) array[position]).isComplete) {
                  removed++;
                }
                if (position == last) {
                  break;
                }
                position++;
              }
            }
            // The vacated tail slots are nulled to release removed entries, and b becomes the new
            // size.
            ArrayUtils.fill(currentSize - removed, currentSize, null, array);
            animations.b -= removed;
          }
          AnimationEntry current = target.currentAnimation;
          if (current != null) {
            // The holder's currentState becomes the start state before each advance.
            current.startState = target.currentState;
            ReviewHolder.advance(current, scaledElapsed);
            target.applyProgress(current.progress);
            // The animation is cleared only when advance reports progress of exactly 1.0.
            if (current.progress == 1.0F) {
              target.currentAnimation = null;
            }
            target.refresh();
          }
          return kotlin.Unit.INSTANCE;
        }
    }
  }
}
