package garteto;

import android.view.View;

/**
 * Base of the price footer binding included by the drug price screens: its quantity and day
 * supply label variables.
 */
public abstract class IncludeDpcFooterBinding extends ViewDataBinding {
    public String quantityText;
    public String daySupplyText;
    // The two input cells of the layout (the quantity widget writes their labels and values).
    public AbstractTextHolder quantityHolder;
    public AbstractTextHolder daySupplyHolder;

    protected IncludeDpcFooterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setQuantityText(String quantityText);

    public abstract void setDaySupplyText(String daySupplyText);
}
