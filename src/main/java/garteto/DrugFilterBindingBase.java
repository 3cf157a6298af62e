package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

/**
 * Base of DrugFilterBinding: the filter panel's two containers and its brand, form and dosage header
 * includes, in the order DrugFilterBinding passes them. The medicine chest drug filter screen
 * (activity_mc_drug_filter) reads the same binding for its drug list and apply button; both are found
 * by id and are null where the layout lacks them. Three observed fields: the form filter, the brand
 * filter and a header item.
 */
public abstract class DrugFilterBindingBase extends BaseViewHolder2 {
    public final View root;
    public final LinearLayout filterLayout;
    public final ConstraintLayout contentLayout;
    public final ItemBinding brandHeader;
    public final ItemBinding formHeader;
    public final ItemBinding dosageHeader;
    public final RecyclerView recyclerView;
    public final ThemeButton buttonContainer;

    protected DrugFilterBindingBase(Object bindingComponent, View root, LinearLayout filterLayout,
            ConstraintLayout contentLayout, ItemBinding brandHeader, ItemBinding formHeader, ItemBinding dosageHeader) {
        super(3, root, bindingComponent);
        this.root = root;
        this.filterLayout = filterLayout;
        this.contentLayout = contentLayout;
        this.brandHeader = brandHeader;
        this.formHeader = formHeader;
        this.dosageHeader = dosageHeader;
        this.recyclerView = root.findViewById(R.id.rvMcDrugList);
        this.buttonContainer = root.findViewById(R.id.btn_apply);
    }
}
