/*
 * Typed holder for the views of one screen layout: its app bar, collapsing toolbar and header,
 * scroll view and two lists, loading and empty layouts, two no-result widgets, and price,
 * pharmacy, search and benefits widgets. The constructor passes 4 and the root view to the base
 * binding and stores each view argument in its final field. Three of the fields hold nested
 * bindings rather than views. Only viewModel can change after construction, and nothing here
 * assigns it.
 */
package garteto;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrilix.common.component.LockedNestedScrollView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.dpcnew.custom.MyAppBarLayout;
import com.ixrilix.modules.dpcnew.custom.MyCollapseLinearLayout;
import com.ixrilix.modules.dpcnew.widget.DpcMinPriceWidget;
import com.ixrilix.modules.dpcnew.widget.DpcNoResultWidget;
import com.ixrilix.modules.dpcnew.widget.DpcPreferredPharmacyWidget;
import com.ixrilix.modules.dpcnew.widget.DpcSearchCardWidget;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

public abstract class DpcHomeBinding extends BaseViewHolder2 {

    public final MyAppBarLayout appBar;
    public final IxriLixTextView subtitleText;
    public final DpcSearchCardWidget searchCardWidget;

    public final RelativeLayout rootLayout;

    public final DpcNoResultWidget noResultWidget;

    public final ConstraintLayout contentLayout;

    public final DpcNoResultWidget noResultSearchWidget;

    public final MyCollapseLinearLayout collapseContainer;

    /**
     * A nested binding for the collapsed header, not a view itself.
     */
    public final CollapsedLocalPriceBinding header;

    public final CardView summaryCard;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final FutureBenefitsView futureBenefitsView;

    public final RelativeLayout headerLayout;

    public final DpcPreferredPharmacyWidget preferredPharmacyWidget;

    /**
     * A nested binding, not a view; its own fields reach the toolbar views.
     */
    public final CoreBinding toolbarWidget;

    public final AppCompatImageButton navButton;

    public final RelativeLayout loadingLayout;

    public final DpcMinPriceWidget minPriceWidget;

    public final ThemeCircleProgressBar progressBar;

    public final LockedNestedScrollView scrollView;

    /**
     * Holds a DpcViewHolder despite the field name.
     */
    public final DpcViewHolder listAdapter;

    public final RecyclerView primaryList;

    public final RecyclerView secondaryList;

    /**
     * A nested ShimmerItemBinding despite the field name.
     */
    public final ShimmerItemBinding drugList;

    public final RelativeLayout emptyLayout;

    public final ThemeTextView titleText;

    /**
     * Not set by the constructor, so it stays null until assigned elsewhere.
     */
    public StateHolder2 viewModel;

    /**
     * Arguments come in layout order, not field order: the four RelativeLayouts go to rootLayout,
     * headerLayout, loadingLayout and emptyLayout in that order, and the two DpcNoResultWidgets to
     * noResultWidget then noResultSearchWidget. Swapping two arguments of the same type still
     * compiles but wires the wrong view.
     */
    public DpcHomeBinding(BindingComponent bindingComponent, View root, MyAppBarLayout myAppBarLayout, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, MyCollapseLinearLayout myCollapseLinearLayout, CollapsedLocalPriceBinding collapsedLocalPriceBinding, CollapsingToolbarLayout collapsingToolbarLayout, CardView cardView, RelativeLayout relativeLayout2, CoreBinding coreBinding, AppCompatImageButton appCompatImageButton, RelativeLayout relativeLayout3, ThemeCircleProgressBar themeCircleProgressBar, LockedNestedScrollView lockedNestedScrollView, DpcViewHolder dpcViewHolder, RecyclerView recyclerView, RecyclerView recyclerView2, ShimmerItemBinding shimmerItemBinding, RelativeLayout relativeLayout4, ThemeTextView themeTextView, IxriLixTextView ixriLixTextView, DpcNoResultWidget dpcNoResultWidget, DpcNoResultWidget dpcNoResultWidget2, FutureBenefitsView futureBenefitsView, DpcMinPriceWidget dpcMinPriceWidget, DpcPreferredPharmacyWidget dpcPreferredPharmacyWidget, DpcSearchCardWidget dpcSearchCardWidget) {
        super(4, root, bindingComponent);
        this.appBar = myAppBarLayout;
        this.rootLayout = relativeLayout;
        this.contentLayout = constraintLayout;
        this.collapseContainer = myCollapseLinearLayout;
        this.header = collapsedLocalPriceBinding;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.summaryCard = cardView;
        this.headerLayout = relativeLayout2;
        this.toolbarWidget = coreBinding;
        this.navButton = appCompatImageButton;
        this.loadingLayout = relativeLayout3;
        this.progressBar = themeCircleProgressBar;
        this.scrollView = lockedNestedScrollView;
        this.listAdapter = dpcViewHolder;
        this.primaryList = recyclerView;
        this.secondaryList = recyclerView2;
        this.drugList = shimmerItemBinding;
        this.emptyLayout = relativeLayout4;
        this.titleText = themeTextView;
        this.subtitleText = ixriLixTextView;
        this.noResultWidget = dpcNoResultWidget;
        this.noResultSearchWidget = dpcNoResultWidget2;
        this.futureBenefitsView = futureBenefitsView;
        this.minPriceWidget = dpcMinPriceWidget;
        this.preferredPharmacyWidget = dpcPreferredPharmacyWidget;
        this.searchCardWidget = dpcSearchCardWidget;
    }
}
