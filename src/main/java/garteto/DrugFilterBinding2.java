/*
 * Data binding for a filter screen whose layout includes a toolbar and three header items. The
 * public constructor fills a 24-slot view array from INCLUDED_LAYOUTS and VIEW_IDS, hands chosen
 * slots to the superclass, links each included binding back to this one and marks everything
 * dirty. mDirtyFlags is a bit set shared under the instance lock: onFieldChange and its two
 * helpers set bits 0x1, 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings takes and clears
 * the flags, sets the header strings only for 0x8, then runs every child binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

public final class DrugFilterBinding2 extends FilterBinding {

  /**
   * Include table: container slot 1 holds the toolbar at slot 11, and slots 2, 3 and 4 each hold a
   * header item at slots 12, 13 and 14.
   */
  public static final IncludedLayouts INCLUDED_LAYOUTS;

  /**
   * Maps layout view ids to array slots 15 through 23, the slots without an include.
   */
  public static final SparseIntArray VIEW_IDS;

  /**
   * Starts at -1 with every bit set; invalidateAll then replaces it with 8 at the end of
   * construction.
   */
  public long mDirtyFlags;

  public final ToolbarBinding toolbarBinding;

  public DrugFilterBinding2(final View view) {
    // 24 is the slot count, one more than the highest slot, 23, used in the tables.
    this(view, ViewDataBinding3.mapViews(view, 24, DrugFilterBinding2.INCLUDED_LAYOUTS, DrugFilterBinding2.VIEW_IDS));
  }

  private DrugFilterBinding2(final View view,
      final Object[] array) {
    // Slot 23 is btn_apply, 17 ll_sort_by, 19 tv_filter_distance and 18 tv_filter_price; 12 to 14
    // are the header includes.
    super(null, view, (ThemeButton) array[23], (ItemBinding) array[12], (ItemBinding) array[14], (ItemBinding) array[13], (LinearLayout) array[17], (IxriLixTextView) array[19], (IxriLixTextView) array[18]);
    mDirtyFlags = -1L;
    // Each included binding records this binding as its container, skipped when the slot is null.
    final ViewDataBinding brand = this.brandHeader;
    if (brand != null) {
      brand.containingBinding = this;
    }
    final ViewDataBinding dosage = this.dosageHeader;
    if (dosage != null) {
      dosage.containingBinding = this;
    }
    final ViewDataBinding form = this.formHeader;
    if (form != null) {
      form.containingBinding = this;
    }
    ((RelativeLayout) array[0]).setTag((Object) null);
    ((LinearLayout) array[1]).setTag((Object) null);
    this.toolbarBinding = (ToolbarBinding) array[11];
    final ToolbarBinding toolbarBinding = this.toolbarBinding;
    if (toolbarBinding != null) {
      toolbarBinding.containingBinding = this;
    }
    ((LinearLayout) array[2]).setTag((Object) null);
    final View view2 = (View) array[5];
    final View view3 = (View) array[6];
    ((LinearLayout) array[3]).setTag((Object) null);
    final View view4 = (View) array[7];
    final View view5 = (View) array[8];
    ((LinearLayout) array[4]).setTag((Object) null);
    final View view6 = (View) array[9];
    final View view7 = (View) array[10];
    // Marking everything dirty here makes the first executeBindings set the header text.
    setRootTag(view);
    this.invalidateAll();
  }

  @Override
    public final void executeBindings() {
    long mDirtyFlags;
    // Reading and zeroing under the lock means a change that arrives during binding sets a fresh
    // bit for the next pass.
    synchronized (this) {
      mDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Only bit 0x8 sets the header strings; bits 0x1, 0x2 and 0x4 alone change no text here.
    if ((mDirtyFlags & 0x8L) != 0x0L) {
      this.brandHeader.setText(this.root.getResources().getString(R.string.brand_generic));
      this.dosageHeader.setText(this.root.getResources().getString(R.string.dosage));
      this.formHeader.setText(this.root.getResources().getString(R.string.form));
    }
    // Child bindings run on every pass, whatever flags this binding held.
    this.toolbarBinding.executePendingBindings();
    this.brandHeader.executePendingBindings();
    this.formHeader.executePendingBindings();
    this.dosageHeader.executePendingBindings();
  }

  @Override
    public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.toolbarBinding.hasPendingBindings()) {
      return true;
    }
    if (this.brandHeader.hasPendingBindings()) {
      return true;
    }
    if (this.formHeader.hasPendingBindings()) {
      return true;
    }
    if (this.dosageHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
    public final void invalidateAll() {
    synchronized (this) {
      // Assignment rather than OR drops any earlier bits, leaving only 0x8.
      this.mDirtyFlags = 8L;
    }
    this.toolbarBinding.invalidateAll();
    this.brandHeader.invalidateAll();
    this.formHeader.invalidateAll();
    this.dosageHeader.invalidateAll();
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int n, final int n2, final Object o) {
    // n names the field that changed: 0 and 1 go to the helpers, and 2 is handled inline. Each
    // sets its bit and returns true only when n2 is 0; any other n returns false.
    switch (n) {
      default: {
        return false;
      }
      case 2: {
        if (n2 == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
          }
        }

        return false;
      }
        case 1: {
          return this.onChangeSecondHeader(n2);
        }
          case 0: {
            return this.onChangeFirstHeader(n2);
          }
      }
  }

/**
 * Sets bit 0x2 for field 1 only when the change id n is 0.
 */
public final boolean onChangeSecondHeader(final int n) {
    if (n == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      }
    }

    return false;
  }

/**
 * Sets bit 0x1 for field 0 only when the change id n is 0.
 */
public final boolean onChangeFirstHeader(final int n) {
    if (n == 0) {
      synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
      }
    }

        return false;
  }

  static {
      // Built with 24 slots to match the array that mapViews fills.
      INCLUDED_LAYOUTS = new IncludedLayouts(24);
      DrugFilterBinding2.INCLUDED_LAYOUTS.setIncludes(1, new String[]{"toolbar"}, new int[]{11}, new int[]{R.layout.toolbar});
      DrugFilterBinding2.INCLUDED_LAYOUTS.setIncludes(2, new String[]{"drug_filter_header_item"}, new int[]{12}, new int[]{R.layout.drug_filter_header_item});
      DrugFilterBinding2.INCLUDED_LAYOUTS.setIncludes(3, new String[]{"drug_filter_header_item"}, new int[]{13}, new int[]{R.layout.drug_filter_header_item});
      DrugFilterBinding2.INCLUDED_LAYOUTS.setIncludes(4, new String[]{"drug_filter_header_item"}, new int[]{14}, new int[]{R.layout.drug_filter_header_item});
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.cl_root, 15);
      VIEW_IDS.put(R.id.filter_container, 16);
      VIEW_IDS.put(R.id.ll_sort_by, 17);
      VIEW_IDS.put(R.id.tv_filter_price, 18);
      VIEW_IDS.put(R.id.tv_filter_distance, 19);
      VIEW_IDS.put(R.id.rg_brand_child_items, 20);
      VIEW_IDS.put(R.id.rg_form_child_items, 21);
      VIEW_IDS.put(R.id.rg_dosage_child_items, 22);
      VIEW_IDS.put(R.id.btn_apply, 23);
  }
}
