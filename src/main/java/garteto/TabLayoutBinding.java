/*
 * Abstract view binding that holds a tab layout, its ViewPager2 and an enclosing FrameLayout as
 * final fields, passing the root view and binding component to the base.
 */
package garteto;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrilix.common.component.theme.revamp.ThemeTabLayoutNew;

public abstract class TabLayoutBinding extends BaseViewHolder2 {
    public final FrameLayout container;
    public final ViewPager2 pager;
    public final ThemeTabLayoutNew tabLayout;

    public TabLayoutBinding(BindingComponent bindingComponent, View view, FrameLayout frameLayout, ThemeTabLayoutNew themeTabLayoutNew, ViewPager2 viewPager2) {
        super(0, view, bindingComponent);
        this.container = frameLayout;
        this.tabLayout = themeTabLayoutNew;
        this.pager = viewPager2;
    }
}
