package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.theme.ThemeImageViewStateBased;

/**
 * Base of the dpc_quantity_day_supply_widget binding (DpcQuantityDaysBinding): the root layout,
 * the refresh icon and the included quantity / days supply inputs (dpc_quantity_days).
 */
public abstract class DataBinderBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ThemeImageViewStateBased refreshView;
    public final IncludeDpcFooterBinding footer;

    protected DataBinderBase(Object bindingComponent, View root, ConstraintLayout rootLayout, ThemeImageViewStateBased refreshView, IncludeDpcFooterBinding footer) {
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.refreshView = refreshView;
        this.footer = footer;
    }
}
