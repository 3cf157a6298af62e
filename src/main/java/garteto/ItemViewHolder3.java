/*
 * Data-binding class for a list row that exposes its root LinearLayout, icon and title views as
 * fields; the constructor passes 0, the root view and the binding component to ViewDataBinding3
 * and then stores the three views.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;

public abstract class ItemViewHolder3 extends ViewDataBinding3 {
    public final LinearLayout rootLayout;
    public final ThemeImageView iconView;
    public final IxriLixTextView titleView;

    public ItemViewHolder3(BindingComponent bindingComponent, View view, LinearLayout rootLayout, ThemeImageView iconView, IxriLixTextView titleView) {
        super(0, view, bindingComponent);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }

}
