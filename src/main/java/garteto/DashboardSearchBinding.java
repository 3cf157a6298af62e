/*
 * Holds the views of a dashboard search card layout so callers can reach them directly instead of
 * looking them up. The constructor stores each view it is given in a final field and passes the
 * root view and binding component to the ViewDataBinding base class.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.dashboard.views.component.DashboardSearchCardWidget;

/**
 * Abstract, so a concrete subclass supplies the binding logic; this class only owns the view
 * references, which cannot be reassigned after construction.
 */
public abstract class DashboardSearchBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ThemeImageView iconImage;
    public final IxriLixTextView titleText;
    public final LinearLayout contentLayout;

    public final ThemeTextView actionText;
    public final IxriLixTextView subtitleText;
    public final IxriLixTextView hintText;

    public final DashboardSearchCardWidget searchWidget;

    public DashboardSearchBinding(BindingComponent dataBindingComponent, View root, CardView cardView, final ThemeImageView iconImage, final IxriLixTextView titleText, final LinearLayout contentLayout,
                                  final ThemeTextView actionText, final IxriLixTextView subtitleText, final IxriLixTextView hintText,
                                  final DashboardSearchCardWidget searchWidget) {
        super(0, root, dataBindingComponent);

        this.cardView = cardView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.searchWidget = searchWidget;
    }
}
