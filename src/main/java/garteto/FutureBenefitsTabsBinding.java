/*
 * Abstract layout binding holding a tab layout, a view pager, a benefits view and a settings
 * repository, all final and set once by the constructor; subclasses implement the flag setter and
 * refresh.
 */
package garteto;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

public abstract class FutureBenefitsTabsBinding extends ViewDataBinding3 {

    /**
     * Both flag fields are mutable and start null; setFlag is left to subclasses.
     */
    public Boolean flag;

    public Boolean otherFlag;

    public final SettingsRepository viewModel;

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final FutureBenefitsView benefitsView;


    public FutureBenefitsTabsBinding(BindingComponent component, final View root, final SettingsRepository
        viewModel, final TabLayout
        tabLayout, final ViewPager2
        viewPager, final FutureBenefitsView
    benefitsView) {
        super(1, root, component);
        this.viewModel = viewModel;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.benefitsView = benefitsView;
    }

    public abstract void setFlag(Boolean value);

    public abstract void refresh();
}
