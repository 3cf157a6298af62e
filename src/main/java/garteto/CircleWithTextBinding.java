/*
 * Binds a layout made of a title, a top view, a bottom view and seven included copies of
 * include_circle_with_text, one field per weekday. It binds no values of its own: executeBindings,
 * hasPendingBindings and invalidateAll each deal with its own flags and then pass the same call to
 * all seven included bindings. onFieldChange turns a change reported for field ids 0 to 6 into one
 * bit each, and those bits keep hasPendingBindings true until the next pass clears them.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;

public final class CircleWithTextBinding extends CircleWithTextBindingBase {
  /**
   * Declares the seven includes under parent slot 0, the root, and places their bindings in slots
   * 1 to 7.
   */
  public static final IncludedLayouts INCLUDES;
  /**
   * Maps the title, top view and bottom view ids to slots 8 to 10, after the include slots.
   */
  public static final SparseIntArray VIEW_IDS;
  
  /**
   * Starts with every bit set. The constructor's invalidateAll() call then replaces this with 128.
   */
  public long dirtyFlags = -1L;
  
  static {
    IncludedLayouts includedLayouts = new IncludedLayouts(11);
    INCLUDES = includedLayouts;
    // The three arrays are read by position: the i-th name, slot and layout id describe one
    // include, so all three must keep the same length and order.
    includedLayouts.setIncludes(0, new String[] { "include_circle_with_text", "include_circle_with_text", "include_circle_with_text", "include_circle_with_text", "include_circle_with_text", "include_circle_with_text", "include_circle_with_text" }, new int[] { 1, 2, 3, 4, 5, 6, 7 }, new int[] { com.ixrilix.cpp.R.layout.include_circle_with_text, com.ixrilix.cpp.R.layout.include_circle_with_text, com.ixrilix.cpp.R.layout.include_circle_with_text, com.ixrilix.cpp.R.layout.include_circle_with_text, com.ixrilix.cpp.R.layout.include_circle_with_text, com.ixrilix.cpp.R.layout.include_circle_with_text, com.ixrilix.cpp.R.layout.include_circle_with_text });
    SparseIntArray sparseIntArray = new SparseIntArray();
    VIEW_IDS = sparseIntArray;
    sparseIntArray.put(com.ixrilix.cpp.R.id.tvTitle, 8);
    VIEW_IDS.put(com.ixrilix.cpp.R.id.viewTop, 9);
    VIEW_IDS.put(com.ixrilix.cpp.R.id.viewBottom, 10);
  }
  
  public CircleWithTextBinding(View paramView) {
    // The 11 here must match IncludedLayouts(11). A smaller count would leave slots 8 to 10 outside the mapped
    // array.
    this(paramView, ViewDataBinding.mapBindings(paramView, 11, INCLUDES, VIEW_IDS));
  }
  
  // The mapped views must be known before the super constructor runs
  private CircleWithTextBinding(View paramView, Object[] views) {
    // The slot order in this call must follow the base constructor's parameter order; swapping two
    // include slots would give a weekday field the wrong included binding.
    super(null, paramView, (BoundView)views[6], (BoundView)views[2], (BoundView)views[7], (BoundView)views[1], (BoundView)views[5], (BoundView)views[3], (BoundView)views[4], (IxriLixTextView)views[8], (View)views[10], (View)views[9]);
    ViewDataBinding binding = this.includeFri;
    if (binding != null)
      binding.z = this; 
    binding = this.includeMon;
    if (binding != null)
      binding.z = this; 
    binding = this.includeSat;
    if (binding != null)
      binding.z = this; 
    binding = this.includeSun;
    if (binding != null)
      binding.z = this; 
    binding = this.includeThu;
    if (binding != null)
      binding.z = this; 
    binding = this.includeTue;
    if (binding != null)
      binding.z = this; 
    binding = this.includeWed;
    if (binding != null)
      binding.z = this; 
    ((ConstraintLayout)views[0]).setTag(null);
    setRootTag(paramView);
    // Called only after every include has been linked, since it passes invalidateAll on to all
    // seven.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    // The flags are cleared without being read, because no bit selects any work here; every pass
    // runs all seven includes.
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    this.includeSun.executePendingBindings();
    this.includeMon.executePendingBindings();
    this.includeTue.executePendingBindings();
    this.includeWed.executePendingBindings();
    this.includeThu.executePendingBindings();
    this.includeFri.executePendingBindings();
    this.includeSat.executePendingBindings();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    // Own flags are checked under the lock; the includes are then asked one by one, and the check
    // stops at the first that has pending work.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.includeSun.hasPendingBindings() || this.includeMon.hasPendingBindings())
      return true; 
    if (this.includeTue.hasPendingBindings() || this.includeWed.hasPendingBindings())
      return true; 
    if (this.includeThu.hasPendingBindings() || this.includeFri.hasPendingBindings())
      return true; 
    if (this.includeSat.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 128 is 0x80, the bit just above the seven field bits 0x1 to 0x40, so a full rebind stays
      // distinct from any field change.
      this.dirtyFlags = 128L;
    } 
    this.includeSun.invalidateAll();
    this.includeMon.invalidateAll();
    this.includeTue.invalidateAll();
    this.includeWed.invalidateAll();
    this.includeThu.invalidateAll();
    this.includeFri.invalidateAll();
    this.includeSat.invalidateAll();
    m();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Field ids 0 to 6 map to bits 0x1 to 0x40 in order, and only property id 0 counts. Example:
    // onFieldChange(3, b, 0) sets 0x8 and returns true, while onFieldChange(3, b, 5) sets nothing
    // and returns false.
    switch (paramInt1) {
      case 0: {
        BoundView boundView = (BoundView)paramObject;
        return onFirstFieldChange(paramInt2);
      }
      case 1: {
        BoundView boundView = (BoundView)paramObject;
        return onSecondFieldChange(paramInt2);
      }
      case 2: {
        BoundView boundView = (BoundView)paramObject;
        return onThirdFieldChange(paramInt2);
      }
      case 3: {
        BoundView boundView = (BoundView)paramObject;
        return onFourthFieldChange(paramInt2);
      }
      case 4: {
        BoundView boundView = (BoundView)paramObject;
        return onFifthFieldChange(paramInt2);
      }
      case 5: {
        BoundView boundView = (BoundView)paramObject;
        return onSixthFieldChange(paramInt2);
      }
      // Field 6 is handled inline rather than through a helper, with the same rule as the others.
      case 6: {
        BoundView boundView = (BoundView)paramObject;
        if (paramInt2 == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x40L;
            return true;
          } 
        } 
        break;
      }
      // Field ids outside 0 to 6 fall through to return false.
      default:
        break;
    } 
    return false;
  }
  
  /**
   * Each helper below ignores any property id but 0 and otherwise sets its field's bit under the
   * lock; returning true tells the caller that this binding now has pending work.
   */
  public final boolean onSixthFieldChange(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x20L;
      return true;
    } 
  }
  
  public final boolean onSecondFieldChange(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
      return true;
    } 
  }
  
  public final boolean onFirstFieldChange(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  public final boolean onFourthFieldChange(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
      return true;
    } 
  }
  
  public final boolean onFifthFieldChange(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x10L;
      return true;
    } 
  }
  
  public final boolean onThirdFieldChange(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
      return true;
    } 
  }
}
