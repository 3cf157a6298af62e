/*
 * Data-binding implementation for a card layout that binds no variables, so its only state is a
 * dirty flag. invalidateAll sets the flag and asks for a rebind, hasPendingBindings reports
 * whether it is set, and executeBindings clears it without touching any view. Every read and write
 * of pendingFlags is synchronized on this instance.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;

public final class ActionCardBindingImpl extends DrugCardBindingBase {
  /**
   * Maps six layout view ids to binding indices 1 through 6.
   */
  public static final SparseIntArray VIEW_IDS;
  public long pendingFlags;

  public ActionCardBindingImpl(BindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ThemeTextViewWithDrawable themeTextViewWithDrawable, ThemeTextViewWithDrawable themeTextViewWithDrawable2, ThemeTextViewWithDrawable themeTextViewWithDrawable3) {
    super(bindingComponent, view, constraintLayout, constraintLayout2, themeTextViewWithDrawable, themeTextViewWithDrawable2, themeTextViewWithDrawable3);
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEW_IDS = sparseIntArray;
    sparseIntArray.put(R.id.cl_root_bg, 1);
    sparseIntArray.put(R.id.cl_recommended, 2);
    sparseIntArray.put(R.id.tv_mark_as_done, 3);
    sparseIntArray.put(R.id.divider, 4);
    sparseIntArray.put(R.id.tv_do_not_need, 5);
    sparseIntArray.put(R.id.tv_restore, 6);
  }

  @Override
  public final boolean onFieldChange(int i, int i2, Object obj) {
    // No observed fields exist, so a field change never schedules a rebind.
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only dirty bit this binding uses.
      this.pendingFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.pendingFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Clearing the flag is all a rebind does, since no views depend on variables.
      this.pendingFlags = 0L;
    }
  }
}
