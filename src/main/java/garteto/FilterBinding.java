package garteto;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;

/**
 * Base of DrugFilterBinding2 (dpc_filter_activity): the apply button, the brand, dosage and form
 * header includes and the sort row with its distance and price buttons, in the order
 * DrugFilterBinding2 passes them. Three observed fields: the two headers and the toolbar.
 */
public abstract class FilterBinding extends ViewDataBinding3 {
    public final View root;
    public final ThemeButton applyButton;
    public final ItemBinding brandHeader;
    public final ItemBinding dosageHeader;
    public final ItemBinding formHeader;
    public final LinearLayout sortContainer;
    public final IxriLixTextView sortDistanceButton;
    public final IxriLixTextView sortPriceButton;

    protected FilterBinding(Object bindingComponent, View root, ThemeButton applyButton, ItemBinding brandHeader,
            ItemBinding dosageHeader, ItemBinding formHeader, LinearLayout sortContainer,
            IxriLixTextView sortDistanceButton, IxriLixTextView sortPriceButton) {
        super(3, root, bindingComponent);
        this.root = root;
        this.applyButton = applyButton;
        this.brandHeader = brandHeader;
        this.dosageHeader = dosageHeader;
        this.formHeader = formHeader;
        this.sortContainer = sortContainer;
        this.sortDistanceButton = sortDistanceButton;
        this.sortPriceButton = sortPriceButton;
    }
}
