/*
 * Holds the views of a drug interaction layout for data binding. The caller passes in four text
 * views and a divider; the status, potential, description and drug names views are looked up by id
 * in the root. These lookups run once, in the constructor, and the fields are final.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.drugsearch.api.DrugInteractionItem;

public abstract class DrugInteractionItemBinding extends ViewDataBinding3 {
    public final View divider;
    public final AppCompatTextView firstText;
    public final AppCompatTextView fourthText;
    public final AppCompatTextView secondText;
    /**
     * The only mutable field. The constructor leaves it null until a caller assigns it.
     */
    public DrugInteractionItem drugInteraction;
    public final AppCompatTextView thirdText;
    // The detail layout's views (drug_interaction_detail_fragment); null in a layout without them.
    public final View viewDrugStatus;
    public final TextView tvDrugStatus;
    public final AppCompatTextView tvPotential;
    public final AppCompatTextView descriptionView;
    public final AppCompatTextView drugNamesView;

    public DrugInteractionItemBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText, View divider) {
        // The super call runs first, so the base class receives root before any by-id lookup
        // happens.
        super(0, root, bindingComponent);

        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
        this.viewDrugStatus = root.findViewById(R.id.view_drug_status);
        this.tvDrugStatus = root.findViewById(R.id.tv_drug_status);
        this.tvPotential = root.findViewById(R.id.tv_potential);
        this.descriptionView = root.findViewById(R.id.tv_description);
        this.drugNamesView = root.findViewById(R.id.tv_drug_names);
    }
}
