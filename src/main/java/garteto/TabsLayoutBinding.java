/*
 * Holds direct references to the views of a tabbed layout: a ViewPager2, two TabLayouts, a Group,
 * a root ConstraintLayout, two title text views, and three nested bindings in headerBinding,
 * footerBinding and mNoData. The constructor only stores each argument and passes 3, the root view
 * and the binding component to BaseViewHolder2. Being abstract, it is used through subclasses.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class TabsLayoutBinding extends BaseViewHolder2 {
    public final DashboardDependentSectionBinding footerBinding;
    public final DashboardDependentSummaryBinding headerBinding;
    public final Group group;
    public final ShimmerItemBinding mNoData;
    public final ConstraintLayout rootLayout;
    public final TabLayout secondaryTabLayout;
    public final TabLayout tabLayout;
    public final ThemeTextView themedTitleView;
    public final IxriLixTextView titleView;
    public final ViewPager2 viewPager;

    public TabsLayoutBinding(BindingComponent bindingComponent, View view, ViewPager2 viewPager2, ConstraintLayout constraintLayout, TabLayout tabLayout, TabLayout tabLayout2, Group group, DashboardDependentSummaryBinding dashboardDependentSummaryBinding, DashboardDependentSectionBinding dashboardDependentSectionBinding, ShimmerItemBinding shimmerItemBinding, IxriLixTextView ixriLixTextView, ThemeTextView themeTextView) {
        super(3, view, bindingComponent);
        // The parameter order differs from the field declaration order. Callers pass the pager,
        // then the root, then the primary and secondary tab layouts, then the group, summary,
        // section and shimmer bindings, and finally the two text views.
        this.viewPager = viewPager2;
        this.rootLayout = constraintLayout;
        this.tabLayout = tabLayout;
        this.secondaryTabLayout = tabLayout2;
        this.group = group;
        this.headerBinding = dashboardDependentSummaryBinding;
        this.footerBinding = dashboardDependentSectionBinding;
        this.mNoData = shimmerItemBinding;
        this.titleView = ixriLixTextView;
        this.themedTitleView = themeTextView;
    }
}
