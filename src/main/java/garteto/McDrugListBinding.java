/*
 * Binds a drug list layout that includes a toolbar layout. The root view is mapped once into six
 * slots: 0 and 1 are layout views, 2 is the included toolbar's binding, and 3 to 5 are the
 * description, the list and the apply button. executeBindings reads no data of its own. It only
 * clears its flag and runs the toolbar's pending bindings, while invalidation and the pending
 * check also cover the toolbar.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

public final class McDrugListBinding
  extends McDrugListBindingBase
{
  public static final IncludedLayouts sIncludes = new IncludedLayouts(6);
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set, then the constructor's invalidateAll sets it to 1; 0 means nothing
   * is pending.
   */
  public long mDirtyFlags = -1L;
  public final ToolbarBinding toolbarBinding;
  
  static
  {
    // The include held in slot 1 uses the toolbar layout, and its binding is stored in slot 2.
    sIncludes.setIncludes(1, new String[] { "toolbar" }, new int[] { 2 }, new int[] { R.layout.toolbar });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvDescription, 3);
    sViewsWithIds.put(R.id.rvMcDrugList, 4);
    sViewsWithIds.put(R.id.btn_apply, 5);
  }
  
  public McDrugListBinding(View paramView)
  {
    this(paramView, BaseBinding.mapBindings(paramView, 6, sIncludes, sViewsWithIds));
  }
  
  // receives the views mapped once so the constructor chain can pass them to the base class
  private McDrugListBinding(View paramView, Object[] arrayOfObject)
  {
    super(null, paramView, (ThemeButton)arrayOfObject[5], (RecyclerView)arrayOfObject[4]);
    ((RelativeLayout)arrayOfObject[0]).setTag(null);
    ((ConstraintLayout)arrayOfObject[1]).setTag(null);
    this.toolbarBinding = ((ToolbarBinding)arrayOfObject[2]);
    // Registers this binding as the toolbar binding's container.
    if (this.toolbarBinding != null) {
      this.toolbarBinding.containingBinding = this;
    }
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
    }
    this.toolbarBinding.executePendingBindings();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here too, even when this binding's own flag is
    // 0.
    if (this.toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    this.toolbarBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, int paramInt2, Object paramObject)
  {
    return false;
  }
}
