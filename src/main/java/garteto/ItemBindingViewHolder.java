/*
 * A data binding for a layout with three referenced views. Its only state is a dirty-flag word
 * guarded by the instance lock, which markDirty sets, clearDirtyFlags resets and hasDirtyFlags
 * tests.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.cpp.R;

public final class ItemBindingViewHolder extends BaseDataBinding {
  /**
   * Maps three view resource ids to the indices 1 to 3 and is filled once when the class loads.
   */
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  public long dirtyFlags;

  static {
    ItemBindingViewHolder.VIEW_ID_MAP.put(R.id.viewCenter, 1);
    ItemBindingViewHolder.VIEW_ID_MAP.put(R.id.calendarViewMonth, 2);
    ItemBindingViewHolder.VIEW_ID_MAP.put(R.id.calendarViewDay, 3);
  }

  public ItemBindingViewHolder(final int n, final View view, final Object o) {
    super(n, view, o);
  }

  @Override
  public final void clearDirtyFlags() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasDirtyFlags() {
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void markDirty() {
    // Only one flag value is ever set, and rebinding is requested after the lock is released.
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int n, final int n2, final Object o) {
    // It returns false for every change, so no observed field ever marks this binding dirty.
    return false;
  }
}
