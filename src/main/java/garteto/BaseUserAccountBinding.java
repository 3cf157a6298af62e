package garteto;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixrilix.common.component.theme.ThemeTabLayout;

/**
 * Binding base of R.layout.activity_user_account, the account screen's tabs and pages
 * (UserAccountBinding fills it).
 */
public abstract class BaseUserAccountBinding extends ViewDataBinding {
    public final ThemeTabLayout tabLayout;
    public final ViewPager viewPager;

    protected BaseUserAccountBinding(Object bindingComponent, View root, ThemeTabLayout tabLayout, ViewPager viewPager) {
        super(0, root, bindingComponent);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
