/*
 * Holds at most one pending event in state, pos, count and payload. Each incoming call either
 * widens that event in place or flushes it through dispatchPending and becomes the new pending
 * event. Nothing flushes the last event on its own, so a caller must call dispatchPending at the
 * end of a batch or the target never receives it.
 */
package garteto;

/**
 * Collects consecutive insert, remove or change events on touching ranges and forwards them to
 * the target as a single event. Move events first flush the pending event and are then forwarded
 * directly.
 */
public final class BatchingListUpdater implements ListUpdateListener {
  static final int TYPE_NONE = 0;
  static final int TYPE_ADD = 1;
  static final int TYPE_REMOVE = 2;
  static final int TYPE_CHANGE = 3;
  public final ListUpdateListener target;
  public int state = TYPE_NONE;
  public int pos = -1;
  public int count = -1;
  public Object payload = null;

  public BatchingListUpdater(ListUpdateListener target) {
    this.target = target;
  }

  /**
   * State and payload are reset before the target is called, so the pending event is forwarded at
   * most once.
   */
  public void dispatchPending() {
    if (state == TYPE_NONE) {
      return;
    }
    final int state = this.state;
    final Object payload = this.payload;
    this.payload = null;
    this.state = TYPE_NONE;
    switch (state) {
      case TYPE_ADD -> target.onInserted(pos, count);
      case TYPE_REMOVE -> target.onRemoved(pos, count);
      case TYPE_CHANGE -> target.onChanged(pos, count, payload);
    }
  }

  @java.lang.Override
  public void onMoved(int position, int count) {
    this.dispatchPending();
    this.target.onMoved(position, count);
  }

  @java.lang.Override
  public void onInserted(int position, int count) {
    // An insert merges only when it starts inside the pending range or right at its end. With
    // pending pos 5 and count 3, positions 5 to 8 merge; an insert of 2 at 8 leaves pos 5 and
    // makes count 5.
    if (state == TYPE_ADD && position >= pos && position <= pos + this.count) {
      this.count += count;
      this.pos = Math.min(position, pos);
      return;
    }
    this.dispatchPending();
    this.pos = position;
    this.count = count;
    state = TYPE_ADD;
  }

  @java.lang.Override
  public void onRemoved(int position, int count) {
    // A removal merges only when the pending start lies within the new removal's span. With
    // pending (5, 2), a removal of 3 at 4 covers 4 to 7, so the result is pos 4, count 5.
    if (this.state == TYPE_REMOVE && this.pos >= position && this.pos <= position + count) {
      this.count += count;
      this.pos = position;
      return;
    }
    dispatchPending();
    this.pos = position;
    this.count = count;
    this.state = TYPE_REMOVE;
  }

  @java.lang.Override
  public void onChanged(int position, int count, Object payload) {
    int end;
    // A change merges only with a pending change that carries the same payload reference and whose
    // range touches or overlaps the new one; a different payload always flushes.
    if (state == TYPE_CHANGE
        && !(position > (end = pos + this.count)
        || position + count < pos)
        && this.payload == payload) {
      // take potential overlap into account
      int previousEnd = this.pos + this.count;
      this.pos = Math.min(position, pos);
      // Takes the union of the two ranges. Pending 5 to 8 (count 3) plus a change of 4 at 7
      // (ending at 11) gives pos 5 and count 11 - 5 = 6.
      this.count = Math.max(previousEnd, position + count) - this.pos;
      return;
    }
    dispatchPending();
    this.pos = position;
    this.count = count;
    // Only change events store a payload; dispatchPending clears it again.
    this.payload = payload;
    this.state = TYPE_CHANGE;
  }
}
