package garteto;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding base of dashboard_widget_header: the title and icon views and the variables the
 * including widget sets (icon, title, whether the action shows).
 */
public abstract class DashboardWidgetHeaderBinding extends BaseViewHolder2 {
    public final TextView headerName;
    public final ImageView iconHeader;

    protected DashboardWidgetHeaderBinding(Object bindingComponent, View root, TextView headerName, ImageView iconHeader) {
        super(0, root, bindingComponent);
        this.headerName = headerName;
        this.iconHeader = iconHeader;
    }

    public abstract void setIcon(Drawable icon);

    public abstract void setTitle(String title);

    public abstract void setActionVisible(Boolean actionVisible);
}
