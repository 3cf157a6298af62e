package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base of DrugFilterBinding: the filter panel's two containers and its brand, form and dosage header
 * includes, in the order DrugFilterBinding passes them. Three observed fields: the form filter, the
 * brand filter and a header item.
 */
public abstract class DrugFilterBindingBase extends BaseViewHolder2 {
    public final View root;
    public final LinearLayout filterLayout;
    public final ConstraintLayout contentLayout;
    public final ItemBinding brandHeader;
    public final ItemBinding formHeader;
    public final ItemBinding dosageHeader;

    protected DrugFilterBindingBase(Object bindingComponent, View root, LinearLayout filterLayout,
            ConstraintLayout contentLayout, ItemBinding brandHeader, ItemBinding formHeader, ItemBinding dosageHeader) {
        super(3, root, bindingComponent);
        this.root = root;
        this.filterLayout = filterLayout;
        this.contentLayout = contentLayout;
        this.brandHeader = brandHeader;
        this.formHeader = formHeader;
        this.dosageHeader = dosageHeader;
    }
}
