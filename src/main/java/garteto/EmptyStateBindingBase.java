package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;

/**
 * Binding base of component_customize_dashboard_widget: the customize button and the empty
 * title and description (EmptyDashboardBinding fills them).
 */
public abstract class EmptyStateBindingBase extends BaseViewHolder2 {
    public final ThemeButton customizeButton;
    public final IxriLixTextView titleView;
    public final IxriLixTextView descriptionView;

    protected EmptyStateBindingBase(Object bindingComponent, View root, ThemeButton customizeButton,
            IxriLixTextView titleView, IxriLixTextView descriptionView) {
        super(0, root, bindingComponent);
        this.customizeButton = customizeButton;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }
}
