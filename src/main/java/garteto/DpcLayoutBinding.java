/*
 * Holds typed references to one layout's views and nested bindings: an app bar with a collapsing
 * toolbar and header, a locked scroll view, a recycler list with its shimmer placeholder, title
 * texts, and several result widgets. The constructor only stores what it is given, so every view
 * field is final and set exactly once. viewModel is the only field left open for later assignment.
 * The class is abstract, so only a subclass can be instantiated.
 */
package garteto;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrilix.common.component.LockedNestedScrollView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.dpcnew.custom.MyAppBarLayout;
import com.ixrilix.modules.dpcnew.custom.MyCollapseLinearLayout;
import com.ixrilix.modules.dpcnew.widget.DpcMinPriceWidget;
import com.ixrilix.modules.dpcnew.widget.DpcNoResultWidget;
import com.ixrilix.modules.dpcnew.widget.DpcPreferredPharmacyWidget;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

public abstract class DpcLayoutBinding extends BaseViewHolder2 {
  /**
   * It is neither final nor set by the constructor, so it stays null until something assigns it.
   */
  public PriceFetchViewModel viewModel;
  
  public final MyAppBarLayout appBarLayout;
  
  public final RelativeLayout collapsingToolbar;
  
  /**
   * This field and filterPanel, headerPanel and shimmerLayout hold nested binding or holder
   * objects rather than plain views, so inner views are reached through their fields.
   */
  public final CollapsedLocalPriceBinding priceSection;
  
  public final CollapsingToolbarLayout collapsingToolbarLayout;
  
  public final RelativeLayout headerLayout;
  
  public final CoreBinding filterPanel;
  
  public final MyCollapseLinearLayout headerContainer;
  
  public final LockedNestedScrollView scrollView;
  
  public final DpcViewHolder headerPanel;
  
  public final RecyclerView recyclerView;
  
  public final ShimmerItemBinding shimmerLayout;
  
  public final RelativeLayout listLayout;
  
  public final ThemeTextView titleView;
  
  public final IxriLixTextView subtitleView;
  
  public final DpcNoResultWidget noResultWidget;
  
  /**
   * A second widget of the same type as noResultWidget, held as a separate reference.
   */
  public final DpcNoResultWidget noResultSecondaryWidget;
  
  public final FutureBenefitsView futureBenefitsView;
  
  public final DpcMinPriceWidget minPriceWidget;
  
  public final DpcPreferredPharmacyWidget preferredPharmacyWidget;
  
  /**
   * Every argument is stored as passed, so which views are present is up to the caller.
   * bindingComponent and root go only to the superclass.
   */
  public DpcLayoutBinding(BindingComponent bindingComponent, View root, MyAppBarLayout appBarLayout, RelativeLayout collapsingToolbar, CollapsedLocalPriceBinding priceSection, CollapsingToolbarLayout collapsingToolbarLayout, RelativeLayout headerLayout, CoreBinding filterPanel, MyCollapseLinearLayout headerContainer, LockedNestedScrollView scrollView, DpcViewHolder headerPanel, RecyclerView recyclerView, ShimmerItemBinding shimmerLayout, RelativeLayout listLayout, ThemeTextView titleView, IxriLixTextView subtitleView, DpcNoResultWidget noResultWidget, DpcNoResultWidget noResultSecondaryWidget, FutureBenefitsView futureBenefitsView, DpcMinPriceWidget minPriceWidget, DpcPreferredPharmacyWidget preferredPharmacyWidget) {
    // Java requires the super call first, so the superclass receives root and component before any
    // field here is assigned.
    super(4, root, bindingComponent);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.priceSection = priceSection;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.headerLayout = headerLayout;
    this.filterPanel = filterPanel;
    this.headerContainer = headerContainer;
    this.scrollView = scrollView;
    this.headerPanel = headerPanel;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.listLayout = listLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.noResultWidget = noResultWidget;
    this.noResultSecondaryWidget = noResultSecondaryWidget;
    this.futureBenefitsView = futureBenefitsView;
    this.minPriceWidget = minPriceWidget;
    this.preferredPharmacyWidget = preferredPharmacyWidget;
  }
}
