package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.ixrilix.modules.medicinechest.views.component.MCOptionField;

/**
 * Binding of R.layout.component_mc_in_active_drug_info (MCInActiveDrugInfo's card): the drug name,
 * the make-active and manage options and the pills-left group. InActiveDrugInfoBindingImpl fills it.
 */
public abstract class InActiveDrugInfoBinding extends BaseViewHolder2 {
    public final TextView titleView;
    public final MCOptionField primaryOption;
    public final MCOptionField secondaryOption;
    public final Group optionGroup;

    public InActiveDrugInfoBinding(Object bindingComponent, View root, TextView titleView, MCOptionField primaryOption,
            MCOptionField secondaryOption, Group optionGroup) {
        super(0, root, bindingComponent);
        this.titleView = titleView;
        this.primaryOption = primaryOption;
        this.secondaryOption = secondaryOption;
        this.optionGroup = optionGroup;
    }
}
