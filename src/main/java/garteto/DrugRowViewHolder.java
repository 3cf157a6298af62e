package garteto;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;

/**
 * Binding base of the claim detail screen (R.layout.claim_details_activity, PrescriptionItemBinding2
 * fills it): the drug label and fill date, the detail, pharmacy and amount sections, the pharmacy
 * name and phone and the two address lines. ClaimDetailActivity reads the views under these names.
 */
public abstract class DrugRowViewHolder extends BaseViewHolder2 {
    public final IxriLixTextView titleText;
    public final IxriLixTextView subtitleText;
    public final IxriLixTextView detailText;
    public final LinearLayout detailContainer;
    public final IxriLixTextView badgeText;
    public final LinearLayout amountsLayout;
    public final LinearLayout dosageLayout;
    public final IxriLixTextView actionLabel;
    public final IxriLixTextView footnoteText;
    public final LinearLayout pharmacyLayout;
    public final IxriLixTextView valueText;
    public final IxriLixTextView valueLabel;

    /**
     * The views come in the order of their ids: address line 1 and its label, address line 2, its
     * container and its label, the amounts and dosage sections, fill date, label name, the pharmacy
     * section, pharmacy name and pharmacy phone.
     */
    public DrugRowViewHolder(Object bindingComponent, View root, IxriLixTextView addressLine1, IxriLixTextView addressLine1Label,
                             IxriLixTextView addressLine2, LinearLayout addressLine2Container, IxriLixTextView addressLine2Label,
                             LinearLayout amountsLayout, LinearLayout dosageLayout, IxriLixTextView fillDate, IxriLixTextView labelName,
                             LinearLayout pharmacyLayout, IxriLixTextView pharmacyName, IxriLixTextView pharmacyPhone) {
        super(0, root, bindingComponent);
        this.titleText = addressLine1;
        this.subtitleText = addressLine1Label;
        this.detailText = addressLine2;
        this.detailContainer = addressLine2Container;
        this.badgeText = addressLine2Label;
        this.amountsLayout = amountsLayout;
        this.dosageLayout = dosageLayout;
        this.actionLabel = fillDate;
        this.footnoteText = labelName;
        this.pharmacyLayout = pharmacyLayout;
        this.valueText = pharmacyName;
        this.valueLabel = pharmacyPhone;
    }
}
