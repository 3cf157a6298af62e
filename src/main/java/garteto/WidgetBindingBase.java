/*
 * Abstract binding that keeps typed references to a widget's views: a title with a drawable, a
 * check box, two pager hosts, an icon, two recycler lists, a subtitle and a medical info search
 * widget. The constructor passes 0, the root view and the binding component to ViewDataBinding3,
 * then stores each view.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.modules.dpcnew.widget.ViewPagerHost;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget;

public abstract class WidgetBindingBase extends ViewDataBinding3 {
    public final ThemeCheckBox checkBox;
    public final ThemeImageView iconView;
    public final RecyclerView listView;
    public final ViewPagerHost pagerBottom;
    public final ViewPagerHost pagerTop;
    public final MedicalInfoSearchWidget searchWidget;
    public final RecyclerView secondaryList;
    public final IxriLixTextView subtitleView;
    public final ThemeTextViewWithDrawable titleView;

    public WidgetBindingBase(BindingComponent bindingComponent, View view, ThemeTextViewWithDrawable themeTextViewWithDrawable, ThemeCheckBox themeCheckBox, ViewPagerHost viewPagerHost, ViewPagerHost viewPagerHost2, ThemeImageView themeImageView, RecyclerView recyclerView, RecyclerView recyclerView2, IxriLixTextView ixriLixTextView, MedicalInfoSearchWidget medicalInfoSearchWidget) {
        super(0, view, bindingComponent);
        this.titleView = themeTextViewWithDrawable;
        this.checkBox = themeCheckBox;
        // The two ViewPagerHost parameters share a type, as do the two RecyclerView parameters, so
        // only their position decides which field each one fills. The first pager becomes pagerTop
        // and the first list becomes listView.
        this.pagerTop = viewPagerHost;
        this.pagerBottom = viewPagerHost2;
        this.iconView = themeImageView;
        this.listView = recyclerView;
        this.secondaryList = recyclerView2;
        this.subtitleView = ixriLixTextView;
        this.searchWidget = medicalInfoSearchWidget;
    }
}
