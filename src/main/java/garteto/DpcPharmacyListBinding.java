/*
 * Binds the pharmacy list screen: a scrolling list area with sort and map controls, a map panel
 * with its own list and search card, several widgets, and two included layouts, a vaccine header
 * and a speciality drug layout. The constructor turns the 32 mapped slots into base-class fields
 * plus four extra fields, and builds the error layout binding from a plain id lookup. Its only own
 * expression passes stateHolder to the speciality drug binding. Every execute, pending check and
 * invalidation is also passed on to both includes, and changes reported by either include set bits
 * in dirtyFlags.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpcnew.widget.DpcNoResultWidget;
import com.ixrilix.modules.dpcnew.widget.DpcPreferredPharmacyWidget;
import com.ixrilix.modules.dpcnew.widget.DpcQuantityDaySupplyWidget;
import com.ixrilix.modules.dpcnew.widget.DpcSearchCardWidget;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

public final class DpcPharmacyListBinding extends DpcPharmacyListBindingBase {
  /**
   * Describes the two included layouts and the total of 32 slots that mapBindings fills.
   */
  public static final IncludedLayouts LAYOUT_INCLUDES;
  
  public static final SparseIntArray SPARSE_VIEW_IDS;
  
  /**
   * Bits 0x4 and 0x8 make executeBindings push the state holder, while 0x1 and 0x2 record changes
   * reported by the includes.
   */
  public long dirtyFlags;
  
  static {
    IncludedLayouts includedLayouts = new IncludedLayouts(32);
    LAYOUT_INCLUDES = includedLayouts;
    // The vaccine header goes in slot 3 under parent slot 1, and the speciality drug layout goes
    // in slot 4 under slot 2. Views found by id take slots 5 to 31, which IncludedLayouts(32) covers.
    includedLayouts.setIncludes(1, new String[] { "vaccine_detail_header" }, new int[] { 3 }, new int[] { R.layout.vaccine_detail_header });
    LAYOUT_INCLUDES.setIncludes(2, new String[] { "dpc_speciality_drug" }, new int[] { 4 }, new int[] { R.layout.dpc_speciality_drug });
    SparseIntArray sparseIntArray = new SparseIntArray();
    SPARSE_VIEW_IDS = sparseIntArray;
    sparseIntArray.put(R.id.nsv_content, 5);
    SPARSE_VIEW_IDS.put(R.id.widget_future_benefits, 6);
    SPARSE_VIEW_IDS.put(R.id.widget_preferred_pharmacy, 7);
    SPARSE_VIEW_IDS.put(R.id.widget_quantity_day_supply, 8);
    SPARSE_VIEW_IDS.put(R.id.tv_no_pharmacy, 9);
    SPARSE_VIEW_IDS.put(R.id.cl_sort, 10);
    SPARSE_VIEW_IDS.put(R.id.tv_sort_by_label, 11);
    SPARSE_VIEW_IDS.put(R.id.tv_sort_by, 12);
    SPARSE_VIEW_IDS.put(R.id.tv_map_view, 13);
    SPARSE_VIEW_IDS.put(R.id.host_rv_preferred_pharmacy, 14);
    SPARSE_VIEW_IDS.put(R.id.rv_preferred_pharmacy, 15);
    SPARSE_VIEW_IDS.put(R.id.tv_retail_pharmacy_label, 16);
    SPARSE_VIEW_IDS.put(R.id.host_rv_pharmacy_list, 17);
    SPARSE_VIEW_IDS.put(R.id.rv_pharmacy_list, 18);
    SPARSE_VIEW_IDS.put(R.id.tv_no_preferred_pharmacy, 19);
    SPARSE_VIEW_IDS.put(R.id.cl_root_map, 20);
    SPARSE_VIEW_IDS.put(R.id.widget_search_card_map, 21);
    SPARSE_VIEW_IDS.put(R.id.vh_frame_map, 22);
    SPARSE_VIEW_IDS.put(R.id.frame_map, 23);
    SPARSE_VIEW_IDS.put(R.id.pb_search_here, 24);
    SPARSE_VIEW_IDS.put(R.id.cv_search_here, 25);
    SPARSE_VIEW_IDS.put(R.id.iv_map_expand, 26);
    SPARSE_VIEW_IDS.put(R.id.vh_pharmacy_map, 27);
    SPARSE_VIEW_IDS.put(R.id.rv_pharmacy_map, 28);
    SPARSE_VIEW_IDS.put(R.id.progress_bar, 29);
    SPARSE_VIEW_IDS.put(R.id.tv_preferred_list_header, 30);
    SPARSE_VIEW_IDS.put(R.id.pharmacy_empty_footer, 31);
  }
  
  public DpcPharmacyListBinding(View view) {
    // The count 32 must equal the IncludedLayouts size and exceed the highest slot, 31; a smaller
    // value would leave the last ids unmapped.
    this(view, mapBindings(view, 32, LAYOUT_INCLUDES, SPARSE_VIEW_IDS));
  }

  /**
   * Slots 17, 29, 30 and 31 are not base constructor parameters and are assigned after the
   * delegating call; the order of the other slots must match the base constructor.
   */
  private DpcPharmacyListBinding(View view, Object[] views) {
    // Slots follow SPARSE_VIEW_IDS; 3 and 4 are the included vaccine header and speciality drug.
    this(null, view, (ConstraintLayout)views[20], (ConstraintLayout)views[10], (CardView)views[25], (CoreBinding)views[4], (AppCompatImageButton)views[26], (LinearLayoutCompat)views[1], (NestedScrollView)views[5], (RecyclerView)views[18], (RecyclerView)views[28], (RecyclerView)views[15], (ThemeTextViewWithDrawable)views[13], (DpcNoResultWidget)views[9], (DpcNoResultWidget)views[19], (IxriLixTextView)views[16], (ThemeTextViewWithDrawable)views[12], (VaccineDetailHeaderBinding)views[3], (FutureBenefitsView)views[6], (DpcPreferredPharmacyWidget)views[7], (DpcQuantityDaySupplyWidget)views[8], (DpcSearchCardWidget)views[21]);
    // All bits are set until invalidateAll at the end replaces them with 8.
    this.dirtyFlags = -1L;
    this.pharmacyListRecycler = (FrameLayout)views[17];
    this.mainProgressbar = (ProgressBar)views[29];
    this.preferredListHeader = (TextView)views[30];
    this.pharmacyEmptyFooter = (View)views[31];
    // The error layout is not in the slot map, so its root is looked up by id on the screen's root
    // view.
    this.pharmacyErrorLayout = new ErrorLayoutBinding(view.findViewById(R.id.pharmacy_error_layout));
    ((View)views[0]).setTag(null);
    // Along with the views in slots 0 and 2, the linear layout had a layout tag for mapping, which
    // is cleared now that the view is held in a field.
    this.linearLayout.setTag(null);
    ((View)views[2]).setTag(null);
    // Each include that is present is pointed back at this binding through containingBinding.
    if (this.vaccineDetail != null)
      this.vaccineDetail.containingBinding = this;
    if (this.specialityDrug != null)
      this.specialityDrug.containingBinding = this;
    setRootTag(view);
    // Runs after the includes are linked, since it passes invalidateAll on to both of them.
    invalidateAll();
  }

  public DpcPharmacyListBinding(DataBindingComponent paramBindingComponent, View paramView, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, CardView paramCardView, CoreBinding paramCoreBinding, AppCompatImageButton paramAppCompatImageButton, LinearLayoutCompat paramLinearLayoutCompat, NestedScrollView paramNestedScrollView, RecyclerView paramRecyclerView1, RecyclerView paramRecyclerView2, RecyclerView paramRecyclerView3, ThemeTextViewWithDrawable paramThemeTextViewWithDrawable1, DpcNoResultWidget paramDpcNoResultWidget1, DpcNoResultWidget paramDpcNoResultWidget2, IxriLixTextView paramIxriLixTextView, ThemeTextViewWithDrawable paramThemeTextViewWithDrawable2, VaccineDetailHeaderBinding paramBaseCardViewHolder, FutureBenefitsView paramFutureBenefitsView, DpcPreferredPharmacyWidget paramDpcPreferredPharmacyWidget, DpcQuantityDaySupplyWidget paramDpcQuantityDaySupplyWidget, DpcSearchCardWidget paramDpcSearchCardWidget) {
    super(paramBindingComponent, paramView, paramConstraintLayout1, paramConstraintLayout2, paramCardView, paramCoreBinding, paramAppCompatImageButton, paramLinearLayoutCompat, paramNestedScrollView, paramRecyclerView1, paramRecyclerView2, paramRecyclerView3, paramThemeTextViewWithDrawable1, paramDpcNoResultWidget1, paramDpcNoResultWidget2, paramIxriLixTextView, paramThemeTextViewWithDrawable2, paramBaseCardViewHolder, paramFutureBenefitsView, paramDpcPreferredPharmacyWidget, paramDpcQuantityDaySupplyWidget, paramDpcSearchCardWidget);
  }
  
  @Override
  public final void executeBindings() {
    long l;
    synchronized (this) {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // Read after the flags are cleared; whatever value it holds, null included, is what
    // setViewModel receives.
    StateHolder2 stateHolder2 = this.stateHolder;
    // Example: after invalidateAll, l = 0x8 and 0x8 & 0xC = 0x8, so the view model is pushed;
    // after only a vaccine header change, l = 0x1 and 0x1 & 0xC = 0, so the push is skipped.
    if ((l & 0xCL) != 0L)
      this.specialityDrug.setViewModel(stateHolder2); 
    // Both includes run on every pass, whatever bits were set.
    this.vaccineDetail.executePendingBindings();
    this.specialityDrug.executePendingBindings();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    // Only the own flags are read under the lock; the includes are asked afterwards, vaccine
    // header first.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.vaccineDetail.hasPendingBindings() || this.specialityDrug.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 8 is the full rebind bit, so the next executeBindings() always pushes the state holder.
      this.dirtyFlags = 8L;
    } 
    // Both includes are invalidated as well, so the next pass covers them too.
    this.vaccineDetail.invalidateAll();
    this.specialityDrug.invalidateAll();
    m();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Field 1 sets 0x2 and field 0 sets 0x1, but only for property id 0. These bits make hasPendingBindings()
    // report pending work, and executeBindings() clears them without reading them.
    boolean bool = false;
    switch (paramInt1) {
      // Any field id other than 0 and 1 is ignored.
      default:
        return false;
      case 1:
        CoreBinding coreBinding = (CoreBinding)paramObject;
        if (paramInt2 == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x2L;
            bool = true;
          } 
          return bool;
        } 
        return false;
      case 0:
        break;
    } 
    // Field id 0 leaves the switch here and is handled by onChangeVaccineHeader.
    BaseCardViewHolder cardViewHolder = (BaseCardViewHolder)paramObject;
    return onChangeVaccineHeader(paramInt2);
  }
  
  /**
   * Returning true tells the caller that bit 0x1 now marks pending work; other property ids return
   * false.
   */
  public final boolean onChangeVaccineHeader(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
      return true;
    } 
  }
}
