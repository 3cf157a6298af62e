/*
 * Abstract data binding that holds a drawer layout, a relative content layout and a panel holder.
 * It passes 1, the root view and the binding component to ViewDataBinding3, then stores each view.
 */
package garteto;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerLayoutBinding extends ViewDataBinding3 {
    public final RelativeLayout contentLayout;
    public final DrawerLayout drawerLayout;
    public final PanelHolder panelHolder;

    public DrawerLayoutBinding(BindingComponent bindingComponent, View view, DrawerLayout drawerLayout, RelativeLayout relativeLayout, PanelHolder panelHolder) {
        super(1, view, bindingComponent);
        this.drawerLayout = drawerLayout;
        this.contentLayout = relativeLayout;
        this.panelHolder = panelHolder;
    }
}
