/*
 * Data-binding class for a layout that holds one MCActiveDrugInfo view and binds no variables, so
 * its only work is keeping dirtyFlags. The public constructor maps the views once. The private
 * constructor gives the drug info view to the superclass, clears the root's tag and marks
 * everything dirty.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.views.component.MCActiveDrugInfo;

public final class ActiveDrugInfoBinding extends ActiveDrugHolder {
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    // The value 1 is the slot in the mapped bindings array where the MCActiveDrugInfo view lands;
    // the private constructor reads it as bindings[1].
    ActiveDrugInfoBinding.sViewsWithIds.put(R.id.mcDrugInfo, 1);
  }

  public ActiveDrugInfoBinding(View root) {
    // The array that mapBindings returns is read in two places: slot 0 as the root
    // ConstraintLayout and slot 1 as the drug info view.
    this(root, BaseBinding.mapBindings(root, 2, null, sViewsWithIds));
  }

  // Receives the views mapped once by the public constructor
  private ActiveDrugInfoBinding(View root, Object[] bindings) {
    super(null, root, ((MCActiveDrugInfo) bindings[1]));
    ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[0];
    constraintLayout1.setTag(null);
    setRootTag(root);
    // Setting the flag to 2 and requesting a rebind makes hasPendingBindings return true until
    // executeBindings runs.
    invalidateAll();
  }

  @java.lang.Override
  public final boolean onFieldChange(int localFieldId, int variable, Object obj) {
    return false;
  }

  @java.lang.Override
  public final void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so zeroing the flags is all it takes for
      // hasPendingBindings to report false.
      dirtyFlags = 0;
    }
  }

  @java.lang.Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @java.lang.Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }
}
