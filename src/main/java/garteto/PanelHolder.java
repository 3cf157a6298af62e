package garteto;

import android.view.View;
import android.widget.FrameLayout;

import com.ixrilix.common.component.theme.ThemeBottomNavigationView;

/**
 * Binding base of activity_home_content, the content HomeActivity's drawer layout includes: the
 * tabs' bottom navigation and the frame the tab fragments go into (NavigationLayoutBinding fills
 * them).
 */
public abstract class PanelHolder extends ViewDataBinding {
    public final ThemeBottomNavigationView bottomNavigationView;
    public final FrameLayout contentFrame;

    protected PanelHolder(Object bindingComponent, View root, ThemeBottomNavigationView bottomNavigationView, FrameLayout contentFrame) {
        super(0, root, bindingComponent);
        this.bottomNavigationView = bottomNavigationView;
        this.contentFrame = contentFrame;
    }
}
